/*
 * Tests the server-config sync through RemoteFiles. Each test gets a fresh host, and start()
 * initialises the library against it with an event logger that records event names. One test
 * checks that a served config is saved and published with its FB ad space chosen by weight. The
 * other checks that missing or cut files reach the logger as failures and are fetched again on the
 * next checkUpdate.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.modelhelper.ServerConfigHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerConfigSyncTest {

    private final RemoteFiles files = new RemoteFiles();
    /**
     * A thread-safe list, because the library's background threads log into it while the test
     * thread reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void startFiles() throws Exception {
        files.start();
    }

    @After
    public void stopFiles() throws Exception {
        files.shutdown();
    }

    /**
     * Tests call this after serving their files, so the first fetch at start already sees them.
     */
    private void start() {
        AwsApp.initialize(RuntimeEnvironment.getApplication(), new LibConfigs.Builder()
                .setDomain("http://config.test")
                .setConfigFileName("/config.json")
                .setIEventLoggerInterface(events::add)
                .build());
    }

    @Test
    public void configIsStoredAndPublishedWithTheFbAdSpacePickedByWeight() throws Exception {
        // Two weighted ad spaces, weight 0.0 and weight 1.0, so the pick is fixed. adRules turns
        // off Facebook only.
        files.serve("/files/config.json", "{\"latestVersionOnGP\": \"2.1\", \"fb_ad_space\": \"fb-default\","
                + " \"adRules\": {\"facebook\": false},"
                + " \"fb_ad_spaces\": [{\"id\": 1, \"space\": \"fb-never\", \"percentage\": 0.0},"
                + " {\"id\": 2, \"space\": \"fb-always\", \"percentage\": 1.0}]}");
        start();
        RemoteFiles.await(() -> "2.1".equals(AwsApp.getServerConfig().getLatestVersionOnGP()));
        // The chosen space, not the fb_ad_space value, becomes the current one.
        assertEquals("fb-always", AwsApp.getServerConfig().getCurrentFbAdSpace());

        // Clearing the session cache makes ServerConfigHelper.get read the saved rows.
        AwsApp.getDaoSession().clear();
        ServerConfig stored = ServerConfigHelper.get();
        assertEquals("2.1", stored.getLatestVersionOnGP());
        assertEquals("fb-always", stored.getCurrentFbAdSpace());
        assertEquals(Long.valueOf(99), stored.adRules.getId());
        assertFalse(stored.adRules.facebook);
        // admob is absent from the file yet reads true, so a rule that is not given stays on. Both
        // ad spaces are saved.
        assertTrue(stored.adRules.admob);
        assertEquals(2, stored.fbAdSpaces.size());
    }

    @Test
    public void missingOrCutFilesReachTheAppsEventLoggerAndAreFetchedAgain() throws Exception {
        // Nothing is served yet, so both files get 404 and show up as failure events. The request
        // line shows that the config URL is the domain, then /files, then the config name.
        start();
        RemoteFiles.await(() -> events.contains("Fail to update config") && events.contains("Fail to update customads"));
        assertTrue(files.requests.contains("GET http://config.test/files/config.json HTTP/1.1"));

        // Both files are served now, but the next answer of each is cut. A cut body must count as
        // a failure too, so each event reaches a count of two.
        files.serve("/files/config.json", "{\"latestVersionOnGP\": \"2.1\"}");
        files.serve("/files/customads.json", "{\"version\": 2, \"customAds\": [{\"id\": 1, \"package\": \"a.game\"}]}");
        files.cutNext("/files/config.json");
        files.cutNext("/files/customads.json");
        AwsApiHelper.checkUpdate();
        RemoteFiles.await(() -> Collections.frequency(events, "Fail to update config") == 2
                && Collections.frequency(events, "Fail to update customads") == 2);
        // A cut applies only once, so this round gets whole bodies, and the version and the single
        // ad appear.
        AwsApiHelper.checkUpdate();
        RemoteFiles.await(() -> "2.1".equals(AwsApp.getServerConfig().getLatestVersionOnGP()) && AwsApp.getCustomAds().size() == 1);
    }
}
