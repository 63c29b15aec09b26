/*
 * Tests the IP-country lookup as it falls back from one service to the next. RemoteFiles answers
 * only plain-HTTP ip-api.com and refuses every HTTPS CONNECT, so the HTTPS services fail. The
 * request log shows which services each round reached.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import serverconfig.great.app.serverconfig.helper.MyIpHelper;
import serverconfig.great.app.serverconfig.model.IpModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IpLookupTest {

    @Test
    public void nextServiceAnswersAfterAFailureAndAllFailingKeepsTheStoredCountry() throws Exception {
        RemoteFiles files = new RemoteFiles();
        files.serve("ip-api.com/json", "{\"country\": \"Germany\", \"countryCode\": \"DE\"}");
        // The first ip-api.com answer is cut mid-body, so the lookup made at start fails on that
        // service and moves on.
        files.cutNext("ip-api.com/json");
        files.start();
        try {
            AwsApp.initialize(RuntimeEnvironment.getApplication(), new LibConfigs.Builder()
                    .setDomain("http://config.test").setConfigFileName("/config.json").build());
            // a body cut off counts as that service's failure
            RemoteFiles.await(() -> files.requests.contains("CONNECT api.ipdata.co:443 HTTP/1.1") && !MyIpHelper.isUpdating);
            files.requests.clear();
            MyIpHelper.checkUpdate();
            RemoteFiles.await(() -> "DE".equals(AwsApp.getIpModel().countryCode));
            // In this round api.2ip.ua is tried and fails before ip-api.com answers, and
            // api.ipdata.co is never reached once a service has answered.
            assertTrue(files.requests.contains("CONNECT api.2ip.ua:443 HTTP/1.1"));
            assertFalse(files.requests.contains("CONNECT api.ipdata.co:443 HTTP/1.1"));
            // A fresh IpModel loaded from storage shows that the country was saved, not only held
            // in memory.
            IpModel stored = new IpModel();
            stored.load();
            assertEquals("Germany", stored.country);
            assertEquals("DE", stored.countryCode);

            // With its body removed, ip-api.com answers 404, so every service fails, and the
            // stored Germany/DE must survive that.
            files.remove("ip-api.com/json");
            MyIpHelper.checkUpdate();
            RemoteFiles.await(() -> files.requests.contains("CONNECT api.ipdata.co:443 HTTP/1.1") && !MyIpHelper.isUpdating);
            assertEquals("Germany", AwsApp.getIpModel().country);
            assertEquals("DE", AwsApp.getIpModel().countryCode);
        } finally {
            files.shutdown();
        }
    }
}
