/*
 * Tests GreatSmartBanner's fallback chain and reload timing inside a FrameLayout parent. Each test
 * creates a banner for a starting network, drains the main looper, and reads which view ended up
 * in the parent. Facebook falls back to AdMob and AdMob to StartApp, a network turned off in the
 * server config's adRules is skipped, and onResume loads again only after ten seconds.
 */
package solution.great.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import serverconfig.great.app.serverconfig.model.modelhelper.ServerConfigHelper;
import solution.great.lib.helper.GreatSmartBanner;

// instrumented, so that the banner's clock is the one idleFor moves
@Config(instrumentedPackages = "solution.great.lib.helper")
@RunWith(RobolectricTestRunner.class)
public class GreatSmartBannerTest {

    /**
     * The banner places its single ad view in this parent, and each test gets a fresh one.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownText(int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void fallsBackFromFacebookToAdMob() {
        GreatSmartBanner.createBannerFB(parent);
        idle();
        assertEquals(1, parent.getChildCount());
        AdView adView = (AdView) parent.getChildAt(0);
        // The AdMob view's first child shows the builder's AdMob banner id, which tells which unit
        // was loaded.
        assertEquals("AdMob ad " + GreatSolution.getBuilder().getAdmobBanner(), ((TextView) adView.getChildAt(0)).getText());
    }

    @Test
    public void fallsBackFromAdMobToStartAppWithTheBuilderColours() {
        // An empty AdMob banner id makes AdMob fail, so the chain moves on to StartApp.
        GreatSolution.getBuilder().setAdmobBanner("");
        // The builder's colours reach the StartApp layout: RED for the title, GRAY for the
        // sponsored label, YELLOW for the button text, and BLUE as the button's background tint.
        GreatSmartBanner.createBannerAdmob(parent, new GreatSmartBanner.Builder()
                .setButtonBackColor(Color.BLUE).setStrongTextColor(Color.RED)
                .setLightTextColor(Color.GRAY).setButtonTextColor(Color.YELLOW).build());
        idle();
        assertEquals(1, parent.getChildCount());
        assertTrue(shownText(R.id.tv_ad_mob).startsWith("StartApp ad"));
        assertEquals(Color.RED, ((TextView) parent.findViewById(R.id.tv_ad_mob)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) parent.findViewById(R.id.tvSponsored)).getCurrentTextColor());
        assertEquals(Color.YELLOW, ((TextView) parent.findViewById(R.id.btn_open_ad)).getCurrentTextColor());
        assertEquals(Color.BLUE, ViewCompat.getBackgroundTintList(parent.findViewById(R.id.btn_open_ad)).getDefaultColor());
    }

    @Test
    public void networkTurnedOffInTheAdRulesIsSkipped() {
        // Saves a config with AdMob off and FB space fb-1. A banner started at AdMob then skips to
        // Facebook, which shows that space.
        ServerConfigHelper.save(ServerConfigHelper.parseJSON("{\"fb_ad_space\": \"fb-1\", \"adRules\": {\"admob\": false}}"));
        GreatSmartBanner.createBannerAdmob(parent);
        idle();
        assertEquals("Facebook ad fb-1", shownText(R.id.native_ad_title));
    }

    @Test
    public void onResumeStartsANewRoundOnlyTenSecondsAfterTheLastLoad() {
        GreatSmartBanner banner = GreatSmartBanner.createBannerFB(parent);
        idle();
        AdView first = (AdView) parent.getChildAt(0);

        // An onResume right after the load keeps the same AdView instance, so no new round starts.
        banner.onResume();
        idle();
        assertSame(first, parent.getChildAt(0));

        // idleFor moves the banner's clock 11 s, past the ten-second gap, so this onResume puts a
        // new view in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        banner.onResume();
        idle();
        assertNotSame(first, parent.getChildAt(0));
    }
}
