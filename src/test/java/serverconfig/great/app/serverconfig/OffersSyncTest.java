/*
 * Tests the offers sync with filtering by country. RemoteFiles serves Germany as the device
 * country along with four offers, and it cuts off the first offers answer so that a second
 * checkUpdate has to bring them in. All four offers are stored, but getOffers keeps only those
 * that match the country.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.modelhelper.LocationHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OffersSyncTest {

    @Test
    public void offersAreStoredAndFilteredByTheDeviceCountry() throws Exception {
        RemoteFiles files = new RemoteFiles();
        files.serve("ip-api.com/json", "{\"country\": \"Germany\", \"countryCode\": \"DE\"}");
        // Four offers: one with no locations, one with "all", one with US and lowercase "de", and
        // one with US only. Country DE is expected to match the first three, so a missing list and
        // "all" both count as everywhere, and codes are compared without regard to case.
        files.serve("/files/offers.json", "{\"offers\": ["
                + "{\"url\": \"u-none\", \"category\": \"game\"},"
                + "{\"url\": \"u-all\", \"category\": \"util\", \"locations\": [\"all\"]},"
                + "{\"url\": \"u-us-de\", \"category\": \"Game\", \"locations\": [\"US\", \"de\"]},"
                + "{\"url\": \"u-us\", \"category\": \"game\", \"locations\": [\"US\"]}]}");
        // The first offers download breaks off, and that must show up as the "Fail to
        // updateOffers" event in the app's logger.
        files.cutNext("/files/offers.json");
        files.start();
        try {
            List<String> events = new CopyOnWriteArrayList<>();
            AwsApp.initialize(RuntimeEnvironment.getApplication(), new LibConfigs.Builder()
                    .setDomain("http://config.test").setConfigFileName("/config.json")
                    .setDownloadOffers(true).setIEventLoggerInterface(events::add).build());
            RemoteFiles.await(() -> events.contains("Fail to updateOffers"));
            AwsApiHelper.checkUpdate();
            // The test waits for the country and the filtered list together, because the filter
            // depends on the country.
            RemoteFiles.await(() -> "DE".equals(AwsApp.getIpModel().countryCode) && AwsApp.getOffers().size() == 3);

            // The database holds all four offers whatever the country, and two location rows for
            // u-us-de.
            assertEquals(4, OffersHelper.getAll().size());
            assertEquals(2, LocationHelper.findByUrl("u-us-de").size());
            // The order follows the file. The category filter "GAME" matches both "game" and
            // "Game" and drops u-all, which is util.
            assertEquals(List.of("u-none", "u-all", "u-us-de"), urls(AwsApp.getOffers()));
            assertEquals(List.of("u-none", "u-us-de"), urls(AwsApp.getOffers("GAME")));
        } finally {
            files.shutdown();
        }
    }

    /**
     * Maps offers to their urls in list order, so the lists can be compared with equals.
     */
    private static List<String> urls(List<Offer> offers) {
        List<String> urls = new ArrayList<>();
        for (Offer offer : offers) urls.add(offer.url);
        return urls;
    }
}
