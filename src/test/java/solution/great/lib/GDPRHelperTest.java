/*
 * Checks the consent flow: there is no consent before a choice is stored, and once true is sent,
 * the helper reports it and both StartApp and AppLovin hold it.
 */
package solution.great.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solution.great.lib.helper.GDPRHelper;

@RunWith(RobolectricTestRunner.class)
public class GDPRHelperTest {

    @Test
    public void consentIsFalseUntilAChoiceIsStoredAndForwarded() {
        assertFalse(GDPRHelper.getUserConsent());
        GDPRHelper.sendUserConsent(true);
        assertTrue(GDPRHelper.getUserConsent());
        // StartAppSDK returns a Boolean object, so it is compared with Boolean.TRUE.
        assertEquals(Boolean.TRUE, StartAppSDK.getUserConsent());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(GreatSolution.getContext()));
    }
}
