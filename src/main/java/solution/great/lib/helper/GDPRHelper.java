/*
 * Records the user's GDPR consent choice in the app's preferences and forwards the same choice to
 * the StartApp and AppLovin SDKs.
 */
package solution.great.lib.helper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import solution.great.lib.GreatSolution;

public class GDPRHelper {

    /**
     * False when no choice has ever been stored.
     */
    public static boolean getUserConsent() {
        return GreatPreferenceManager.getInstance().getConsent();
    }
    /**
     * The choice is stored first, so getUserConsent reflects it even if a later SDK call throws.
     */
    public static void sendUserConsent(boolean consent) {
        GreatPreferenceManager.getInstance().setConsent(consent);
        sendStartAppConsent(consent);
        sendApplovinConsent(consent);
    }

    private static void sendStartAppConsent(boolean consent){
        // StartApp receives the consent tagged as type "EULA" with the current time as its
        // timestamp.
        StartAppSDK.setUserConsent(GreatSolution.getContext(),
                "EULA",
                System.currentTimeMillis(),
                consent);
    }

    private static void sendApplovinConsent(boolean consent){
        AppLovinPrivacySettings.setHasUserConsent(consent, GreatSolution.getContext());
    }
}
