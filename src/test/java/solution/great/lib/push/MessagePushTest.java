/*
 * Checks that a push received by the messaging service makes the library fetch the remote config
 * again and schedule an interstitial only when the config allows it. A local file server, started
 * once for the class, serves config.json. Between pushes the test rewrites that file and the
 * in-memory ServerConfig, and it advances the main looper's clock by hand so the ad delay can be
 * measured.
 */
package solution.great.lib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.RemoteFiles;
import serverconfig.great.app.serverconfig.model.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

    // up before the app starts, so the app's own start gets this config
    private static final RemoteFiles files = new RemoteFiles();
    /**
     * The 60000 ms in sheduleAdTimeHaveInternet is the delay the last check measures: no
     * interstitial after 59 s, one after 59 + 2 = 61 s.
     */
    private static final String CONFIG = "{\"timeNoAdsInterstitials\": 0, \"updateConfigTime\": 0, \"sheduleAdTimeHaveInternet\": 60000}";

    @BeforeClass
    public static void serveConfig() throws Exception {
        files.serve("/files/config.json", CONFIG);
        files.start();
    }

    @AfterClass
    public static void stopFiles() throws Exception {
        files.shutdown();
    }

    @Test
    public void pushChecksTheRemoteFilesAndSchedulesTheInterstitialWhenTheConfigAllows() throws Exception {
        // Waits for the app's own startup fetch to finish, so the config captured below is that
        // one and a later replacement can be told apart from it.
        RemoteFiles.await(() -> AwsApp.getServerConfig().getLastTimeConfigUpdated() > 0);
        MessagePush service = Robolectric.setupService(MessagePush.class);
        RemoteMessage message = new RemoteMessage("sender", Collections.singletonMap("key", "value"), "body");

        // the push fetches the config again, and may read the new one: both forbid interstitials
        files.serve("/files/config.json", CONFIG.replace("}", ", \"showInterstitialAds\": false}"));
        ServerConfig config = AwsApp.getServerConfig();
        config.setShowInterstitialAds(false);
        service.onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // The shown count is one static counter for the whole process, so these checks expect no
        // interstitial shown earlier in it.
        assertEquals(0, InterstitialAd.getShownCount());
        // the push made the library fetch the config again
        RemoteFiles.await(() -> AwsApp.getServerConfig() != config && AwsApp.getServerConfig().getLastTimeConfigUpdated() > 0);

        files.serve("/files/config.json", CONFIG);
        AwsApp.getServerConfig().setShowInterstitialAds(true);
        service.onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(0, InterstitialAd.getShownCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, InterstitialAd.getShownCount());
    }
}
