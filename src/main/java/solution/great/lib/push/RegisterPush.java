/*
 * Runs when Firebase issues a new instance ID token: logs the token and subscribes this app
 * instance to the fixed news topic.
 */
package solution.great.lib.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

import solution.great.lib.helper.GreatSolutionLogger;

public class RegisterPush extends FirebaseInstanceIdService {

    private static final String TAG = "RegisterPushTag";
    private static final String NEWS = "news";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // getToken can return null while no token is ready yet, and string concatenation then logs
        // the word null.
        GreatSolutionLogger.logd("Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Called on every token refresh, so the topic subscription is requested again each time.
        FirebaseMessaging.getInstance().subscribeToTopic(NEWS);
        GreatSolutionLogger.logd("setupAdSchedule");
    }
}
