/*
 * Tests that only web-view offers with views left are picked. The library starts with web-view
 * offers turned on against an empty host. Then an offers file is served, cut once, and fetched
 * whole by a second checkUpdate.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.WebViewOffersHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewOffersSyncTest {

    @Test
    public void onlyOffersWithTimesLeftArePicked() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        RemoteFiles files = new RemoteFiles().start();
        try {
            AwsApp.initialize(RuntimeEnvironment.getApplication(), new LibConfigs.Builder()
                    .setDomain("http://config.test").setConfigFileName("/config.json")
                    .setDownloadWebViewOffers(true).setIEventLoggerInterface(events::add).build());
            // Nothing is served, so a failure event is logged. With no offers, the library reports
            // none unviewed and picks null.
            RemoteFiles.await(() -> events.contains("Fail to updateWebViewOffers"));
            assertFalse(AwsApp.haveNotViewedWebViewOffers());
            assertNull(AwsApp.getRandomNotViewedWebViewOffer());

            // "viewed" has times 0 and "fresh" has 2, and only an offer with times left counts as
            // not viewed.
            files.serve("/files/webviewoffers.json", "{\"webviewoffer\": ["
                    + "{\"url\": \"viewed\", \"times\": 0}, {\"url\": \"fresh\", \"times\": 2}]}");
            files.cutNext("/files/webviewoffers.json");
            AwsApiHelper.checkUpdate();
            RemoteFiles.await(() -> Collections.frequency(events, "Fail to updateWebViewOffers") == 2);
            AwsApiHelper.checkUpdate();
            RemoteFiles.await(AwsApp::haveNotViewedWebViewOffers);
            // Any random pick of "viewed" would fail here. With a single candidate, all twenty
            // picks must be "fresh".
            for (int i = 0; i < 20; i++) {
                assertEquals("fresh", AwsApp.getRandomNotViewedWebViewOffer().url);
            }
            // Both offers are stored, including the one with no times left: the filter acts on
            // picking, not on saving.
            assertEquals(2, WebViewOffersHelper.getAll().size());
        } finally {
            files.shutdown();
        }
    }
}
