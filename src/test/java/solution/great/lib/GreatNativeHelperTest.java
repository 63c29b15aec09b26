/*
 * Tests GreatNativeHelper's ad sources. The custom-ad test sets the ad list through AwsApp and
 * picks many times, recording the package names. The AdMob test counts loads on an AdView
 * subclass. The last test asks three networks for native ads and drains the main looper so their
 * callbacks run.
 */
package solution.great.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAd;
import solution.great.lib.helper.GreatNativeHelper;

@RunWith(RobolectricTestRunner.class)
public class GreatNativeHelperTest {

    /**
     * Package names or network names, in the order the callbacks add them.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Only id, package and category vary; the texts are the same for every ad.
     */
    private static CustomAd ad(int id, String packageName, String category) {
        return new CustomAd(id, "t", "d", "t", "d", "", packageName, category);
    }

    private void pick(int times) {
        for (int i = 0; i < times; i++) {
            // The results are read right after the picks with no looper step, so the callback is
            // expected to run within the call.
            GreatNativeHelper.addCustomAd(customAd -> results.add(customAd.packageName));
        }
    }

    @Test
    public void customAdPrefersCryptoStepsOffTheOwnPackageAndTheLastPick() {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        // Four crypto ads, one of them under the app's own package, plus one game ad. With more
        // than one crypto ad, only crypto ads take part.
        AwsApp.setCustomAds(Arrays.asList(ad(1, own, "crypto"), ad(2, "c2", "crypto"),
                ad(3, "c3", "crypto"), ad(4, "c4", "crypto"), ad(5, "game", "game")));
        pick(200);
        // stepping off c2 after c2 lands on own, which is stepped off too
        assertFalse(results.contains(own));
        // No pick may be the game ad, and no pick may repeat the one before it.
        for (int i = 1; i < results.size(); i++) {
            assertNotEquals("game", results.get(i));
            assertNotEquals(results.get(i - 1), results.get(i));
        }

        // one crypto ad is too few: all ads take part
        results.clear();
        // Only one crypto ad now, so all three ads take part. In ten picks a game must show,
        // because c1 cannot follow itself.
        AwsApp.setCustomAds(Arrays.asList(ad(1, "c1", "crypto"), ad(2, "g2", "game"), ad(3, "g3", "game")));
        pick(10);
        assertTrue(results.contains("g2") || results.contains("g3"));
    }

    @Test
    public void admobReportsFailureAfterItsThirdFailedLoad() {
        // One-element arrays let the anonymous classes change the counts.
        int[] loads = new int[1];
        int[] failures = new int[1];
        // The subclass counts each loadAd before passing it on to AdView.
        AdView adView = new AdView(RuntimeEnvironment.getApplication()) {
            @Override
            public void loadAd(AdRequest adRequest) {
                loads[0]++;
                super.loadAd(adRequest);
            }
        };
        GreatNativeHelper.initAdmob(adView, new GreatNativeHelper.AdmobBannerLoadedCallback() {
            @Override
            public void onLoaded() {
                throw new AssertionError("an empty ad unit id must not fill");
            }

            @Override
            public void onFailure() {
                failures[0]++;
            }
        });
        // Draining the looper lets the retries run. Three loads and then one failure callback mean
        // the helper gives up after its third failed load.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, loads[0]);
        assertEquals(1, failures[0]);
    }

    @Test
    public void networksDeliverTheirAdOrFailure() {
        // Each network receives the application context and a callback. onFailure is left empty
        // here, so only a success adds a name.
        GreatNativeHelper.addApplovin(RuntimeEnvironment.getApplication(), new GreatNativeHelper.ApplovinNativeLoaded() {
            @Override
            public void onLoaded(AppLovinNativeAd nativeAd) {
                results.add("applovin");
            }

            @Override
            public void onFailure() {
            }
        });
        GreatNativeHelper.addStartApp(RuntimeEnvironment.getApplication(), new GreatNativeHelper.StartappNativeLoadedCallback() {
            @Override
            public void onLoaded(NativeAdDetails startappNative) {
                results.add("startapp");
            }

            @Override
            public void onFailure() {
            }
        });
        // no FB placement without a server config
        GreatNativeHelper.addFacebookAd(new GreatNativeHelper.FacebookNativeLoadedCallback() {
            @Override
            public void onLoaded(NativeAd nativeAd) {
            }

            @Override
            public void onFailure() {
                results.add("facebook failed");
            }
        });
        // The callbacks may arrive in any order, so the results are sorted before they are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        Collections.sort(results);
        assertEquals(Arrays.asList("applovin", "facebook failed", "startapp"), results);
    }
}
