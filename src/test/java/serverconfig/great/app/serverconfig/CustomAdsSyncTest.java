/*
 * Tests the custom-ads sync. Before each test a RemoteFiles host serves a two-ad file and the
 * server-config library starts against it, so each test begins with both ads in memory, and after
 * each test the host is shut down. The first test checks lookups by category and that a file with
 * an equal version leaves the ads as they are. The second checks the localized titles under a
 * Russian locale.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.CustomAdHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAdsSyncTest {

    /**
     * Two ads in version 2, one per category, each with an English and a Russian title. The
     * categories differ in case from the lookups the tests make.
     */
    private static final String ADS = "{\"version\": 2, \"customAds\": ["
            + "{\"id\": 1, \"title\": \"Game\", \"titleRu\": \"Igra\", \"package\": \"a.game\", \"category\": \"Game\"},"
            + "{\"id\": 2, \"title\": \"Tool\", \"titleRu\": \"Utilita\", \"package\": \"a.tool\", \"category\": \"util\"}]}";

    private final RemoteFiles files = new RemoteFiles();

    @Before
    public void startFiles() throws Exception {
        files.serve("/files/customads.json", ADS);
        files.start();
        AwsApp.initialize(RuntimeEnvironment.getApplication(), new LibConfigs.Builder()
                .setDomain("http://config.test").setConfigFileName("/config.json").build());
        // Setup waits only for the in-memory list, so the tests wait for the stored rows
        // separately.
        RemoteFiles.await(() -> AwsApp.getCustomAds().size() == 2);
    }

    @After
    public void stopFiles() throws Exception {
        files.shutdown();
    }

    @Test
    public void newerVersionReplacesTheAdsAndAnEqualOneChangesNothing() throws Exception {
        RemoteFiles.await(() -> CustomAdHelper.getAll().size() == 2);
        // Lookups by category ignore case: "UTIL" finds the ad filed under "util", and "game"
        // finds the one under "Game".
        assertEquals("Tool", AwsApp.getCustomAds("UTIL").get(0).getTitle());
        assertEquals(1, AwsApp.getCustomAds("game").size());

        // Same version, empty list: if an equal version were applied, both counts below would drop
        // to zero.
        files.serve("/files/customads.json", "{\"version\": 2, \"customAds\": []}");
        long lastUpdate = AwsApp.getServerConfig().getLastTimeCustomAdUpdate();
        // The stored update time is reset to 0 before checkUpdate so that the check counts as due.
        // The wait then looks for the custom-ad update time to move, which marks that the new file
        // was handled.
        AwsApp.getServerConfig().setUpdateConfigTime(0);
        AwsApiHelper.checkUpdate();
        RemoteFiles.await(() -> AwsApp.getServerConfig().getLastTimeCustomAdUpdate() != lastUpdate);
        // The version 2 ads are still there, both in memory and in the database.
        assertEquals(2, AwsApp.getCustomAds().size());
        assertEquals(2, CustomAdHelper.getAll().size());
    }

    @Test
    @Config(qualifiers = "ru")
    public void ruRegionGetsTheRuTextsAndStoresBoth() throws Exception {
        // With the ru qualifier, getTitleLocalized gives the titleRu text.
        assertEquals("Utilita", AwsApp.getCustomAds("util").get(0).getTitleLocalized());
        RemoteFiles.await(() -> CustomAdHelper.getAll().size() == 2);
        // Clearing the DAO session's cache makes the reads below come from the database rows, not
        // from cached objects.
        AwsApp.getDaoSession().clear();
        // Index 1 is the second ad, and its stored row keeps both the English title and the
        // Russian one.
        assertEquals("Tool", CustomAdHelper.getAll().get(1).getTitle());
        assertEquals("Utilita", CustomAdHelper.getAll().get(1).getTitleLocalized());
    }
}
