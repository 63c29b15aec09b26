/*
 * Checks that a token refresh on the registration service subscribes to the news topic, read back
 * from the single process-wide FirebaseMessaging instance.
 */
package solution.great.lib.push;

import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterPushTest {

    @Test
    public void tokenRefreshSubscribesToNews() {
        Robolectric.setupService(RegisterPush.class).onTokenRefresh();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));
    }
}
