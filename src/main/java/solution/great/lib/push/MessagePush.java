/*
 * Receives each Firebase push message, passes it to the library, logs its sender, data and
 * notification body when present, then signals the library through a second callback after
 * logging.
 */
package solution.great.lib.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import solution.great.lib.GreatSolution;
import solution.great.lib.helper.GreatSolutionLogger;

public class MessagePush extends FirebaseMessagingService {

    private static final String TAG = "MessagePushTag";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        GreatSolution.onPushReceived(remoteMessage);

        GreatSolutionLogger.logd("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            GreatSolutionLogger.logd("Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A data-only message has no notification, so getNotification is null-checked before
            // getBody is read.
            GreatSolutionLogger.logd("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        setupAdSchedule();
    }

    /**
     * Runs after every received message, once logging is done.
     */
    void setupAdSchedule() {
        GreatSolution.onFirebaseMessageReceived();
    }
}
