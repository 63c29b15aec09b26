/*
 * Formats the library's state as readable multi-line text and writes it to the Android debug log.
 * Output goes only when the show-logs switch from AwsApp.getLibConfigs() is on, and it uses that
 * config's tag. Each print method builds its text in a StringBuilder, hands it to logd and returns
 * it. When logging is off, most of them return null before building anything. logEvent also
 * forwards its text to an optional IEventLogger that the host registers through setIEventLogger.
 */
package serverconfig.great.app.serverconfig.helper;

import android.util.Log;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.AdRule;
import serverconfig.great.app.serverconfig.model.AdRuleDao;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.FbAdSpace;
import serverconfig.great.app.serverconfig.model.IpModel;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.WebViewOfferConfig;

public class AwsLogger {
    /**
     * The log calls in this class use the tag from AwsApp.getLibConfigs(), not this constant.
     */
    public static final String LOG_TAG = "serverconfig.great.app.serverconfig.helper.AwsLogger";

    /**
     * Hook the host app implements to receive each string passed to logEvent.
     */
    public interface IEventLogger {
        void logEvent(String s);
    }

    /**
     * Static, so a single listener is shared process-wide; it stays null until setIEventLogger is
     * called, and logEvent then only writes to the log.
     */
    private static IEventLogger eventLogger;

    /**
     * Replaces any earlier listener; passing null turns forwarding off again.
     */
    public static void setIEventLogger(IEventLogger eventLogger) {
        AwsLogger.eventLogger = eventLogger;
    }

    /**
     * Only e.toString() is written, which is the class name and message; the stack trace is not
     * logged.
     */
    public static void logError(Throwable e) {
        if (AwsApp.getLibConfigs().isShowLogs()) Log.e(AwsApp.getLibConfigs().getTag(), e.toString());
    }

    public static void logError(String e) {
        if (AwsApp.getLibConfigs().isShowLogs()) Log.e(AwsApp.getLibConfigs().getTag(), e);
    }

    /**
     * The config is read on every call, so switching show-logs on or off takes effect for the next
     * message.
     */
    public static void logd(String s) {
        if (AwsApp.getLibConfigs().isShowLogs()) Log.d(AwsApp.getLibConfigs().getTag(), s);
    }

    /**
     * The text reaches the error log only when show-logs is on, but it is forwarded to the
     * registered listener regardless of that switch.
     */
    public static void logEvent(String s) {
        AwsLogger.logError(s);
        if(eventLogger != null){
            eventLogger.logEvent(s);
        }
    }

    /**
     * Unlike the other print methods, this builds and returns the string even when logging is off;
     * only logd is gated. A null ip throws. Example: country "Germany" and code "DE" give "IP:
     * Germany, DE".
     */
    public static String print(IpModel ip) {
        String s =  "IP: " + ip.country + ", " + ip.countryCode;
        logd(s);
        return s;
    }

    /**
     * A null or empty list yields a single "customAds null" line. Otherwise each ad gets five
     * lines and a blank separator, and a null getter value prints as "null".
     */
    public static String print(List<CustomAd> ca) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();
        if (ca == null || ca.size() == 0) {
            sb.append("customAds null ").append("\n");
        } else {
            sb.append("customAds list :: ").append("\n");
            for (CustomAd ad : ca) {
                sb.append("pack: ").append(ad.getPackageName()).append("\n");
                sb.append(ad.getId()).append("\n");
                sb.append(ad.getTitle()).append("\n");
                sb.append(ad.getDescr()).append("\n");
                sb.append("Icon path: ").append(ad.getIcon()).append("\n");
                sb.append("\n");
            }
        }
        // This trailing newline makes every result end with a blank line, in the empty case too.
        sb.append("\n");
        String s =  sb.toString();
        logd(s);
        return s;
    }

    /**
     * Same layout as the custom-ad printer, with the offer's button text, click flag and shown
     * count added.
     */
    public static String printOffers(List<Offer> offers) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();
        if (offers == null || offers.size() == 0) {
            sb.append("offers null ").append("\n");
        } else {
            sb.append("Offers list :: ").append("\n");
            for (Offer offer : offers) {
                sb.append("url: ").append(offer.url).append("\n");
                sb.append(offer.getTitle()).append("\n");
                sb.append(offer.getDescr()).append("\n");
                sb.append(offer.getBtnText()).append("\n");
                sb.append("Icon path: ").append(offer.getIcon()).append("\n");
                // Example: an offer not yet clicked and shown 3 times prints "clicked: false
                // times: 3".
                sb.append("clicked: ").append(offer.isClicked).append("  times: ").append(offer.shownCount).append("\n");
                sb.append("\n");
            }
        }
        sb.append("\n");
        String s =  sb.toString();
        logd(s);
        return s;
    }

    /**
     * Each field is labelled with its column name from AdRuleDao.Properties, so the keys read the
     * same as the stored columns.
     */
    public static String printAdRules(AdRule ar) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();
        if (ar == null) {
            sb.append("adRule null ").append("\n");
        } else {
            sb.append("adRule list :: ").append("\n");
            sb.append(AdRuleDao.Properties.Admob.columnName).append(": ").append(ar.admob).append("\n");
            sb.append(AdRuleDao.Properties.AdColony.columnName).append(": ").append(ar.adColony).append("\n");
            sb.append(AdRuleDao.Properties.Applovin.columnName).append(": ").append(ar.applovin).append("\n");
            sb.append(AdRuleDao.Properties.Appodeal.columnName).append(": ").append(ar.appodeal).append("\n");
            sb.append(AdRuleDao.Properties.Facebook.columnName).append(": ").append(ar.facebook).append("\n");
            sb.append(AdRuleDao.Properties.Offers.columnName).append(": ").append(ar.offers).append("\n");
            sb.append(AdRuleDao.Properties.PollFish.columnName).append(": ").append(ar.pollFish).append("\n");
            sb.append(AdRuleDao.Properties.Startapp.columnName).append(": ").append(ar.startapp).append("\n");
            sb.append(AdRuleDao.Properties.WebviewOffers.columnName).append(": ").append(ar.webviewOffers).append("\n");
        }
        sb.append("\n");
        String s =  sb.toString();
        logd(s);
        return s;
    }

    /**
     * A null config, a null list and an empty list all produce the same single "offers null" line.
     */
    public static String print(WebViewOfferConfig webViewOfferConfig) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();
        if (webViewOfferConfig == null || webViewOfferConfig.webviewoffer == null
                || webViewOfferConfig.webviewoffer.size() == 0) {
            sb.append("offers null ").append("\n");
        } else {
            sb.append("customAds list :: ").append("\n");
            for (WebViewOffer wvo : webViewOfferConfig.webviewoffer) {
                sb.append("url: ").append(wvo.url).append("\n");
                sb.append(wvo.times).append("\n");
                sb.append("\n");
            }
        }
        sb.append("\n");
        String s =  sb.toString();
        logd(s);
        return s;
    }

    /**
     * config is dereferenced without a null check, so a null argument throws once logging is on.
     */
    public static String print(ServerConfig config) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();

        sb.append("Show interstitial ads: ").append(config.getShowInterstitialAds()).append("\n");
        // TextUtil.isEmpty turns a null or empty URL into an empty string, so the word "null" is
        // not printed.
        sb.append("new server URL ").append(TextUtil.isEmpty(config.getNewServerUrl()) ? "" : config.getNewServerUrl()).append("\n");
        sb.append("sheduleAdTimeHaveInternet: ").append(config.getSheduleAdTimeHaveInternet()).append("\n");
        sb.append("sheduleAdTimeNoInternet: ").append(config.sheduleAdTimeNoInternet).append("\n");
        sb.append("noInAppAdTime: ").append(config.getNoInAppAdTime()).append("\n");
        sb.append("notifications time: ").append(config.getSheduleNotification()).append("\n");

        sb.append("updateConfigTime ").append(config.updateConfigTime).append("\n");
        sb.append("session for rate: ").append(config.getSessionAmountForRate()).append("\n");
        sb.append("days for rate: ").append(config.getDaysPastForRate()).append("\n");

        // The ad rules are logged as a separate entry by printAdRules; that text is not part of
        // the string returned here.
        AwsLogger.printAdRules(config.adRules);

        sb.append("fb_ad_space ").append(config.fb_ad_space).append("\n");
        sb.append("currentFbAdSpace ").append(config.currentFbAdSpace).append("\n");
        // Each FbAdSpace prints as "space - percentage%"; for example, space 2 at 30 gives "2 -
        // 30%". The dashed closing line appears only when the list has entries.
        if (config.fbAdSpaces != null && config.fbAdSpaces.size() != 0) {
            sb.append("fbAdSpaces: ").append("\n");
            for (FbAdSpace s : config.fbAdSpaces) {
                sb.append(s.space + " - " + s.percentage + "%").append("\n");
            }
            sb.append("--------------------");
        } else {
            sb.append("fbAdSpaces null ");
        }
        sb.append("\n");
        String s =  sb.toString();
        logd(s);
        return s;
    }
}
