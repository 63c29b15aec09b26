/*
 * Holds the library's process-wide state in static fields: the application context, the built
 * LibConfigs, a greenDAO session, cached custom ads, offers, web-view offers, the server config
 * and IP data. initialize must run first. It stores the context and configs, opens the database,
 * fills the caches from it, records the install time once, and then asks AwsApiHelper to check for
 * remote updates. Getters serve the caches, filtering offers by the stored country code, and
 * setters let other code replace them.
 */
package serverconfig.great.app.serverconfig;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.database.Database;

import serverconfig.great.app.serverconfig.helper.AwsApiHelper;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.helper.DatabaseUpgradeHelper;
import serverconfig.great.app.serverconfig.helper.LocalHelper;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.IpModel;
import serverconfig.great.app.serverconfig.model.Location;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.modelhelper.CustomAdHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.LocationHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.ServerConfigHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.WebViewOffersHelper;

public class AwsApp {

    private static Context context;
    private static List<CustomAd> customAds;
    private static List<Offer> offers;
    private static List<WebViewOffer> webViewOffers;

    private static ServerConfig serverConfig;
    private static LibConfigs libConfigs;
    private static DaoSession daoSession;
    private static IpModel ipModel;

    //must call this before using the library
    public static void initialize(Context appContext, LibConfigs configs) {
        // Stored before anything else because initDaoSession uses it and AwsAppPreferenceManager
        // reads it through getContext when its instance is first created.
        context = appContext;
        libConfigs = configs;
        AwsLogger.setIEventLogger(configs.getiEventLogger());
        initDaoSession();
        // Runs after the session exists and before AwsApiHelper is first touched, because that
        // class's static initializer reads the cached server config.
        loadCachedData(); //if there are cached data

        LocalHelper.init(context);

        // The preference getter returns -1 when nothing was saved, so the install time is written
        // only on the first initialize and kept afterwards.
        if (AwsAppPreferenceManager.getInstance().getTimeInstalled() < 0) {
            AwsAppPreferenceManager.getInstance().setTimeInstalled(System.currentTimeMillis());
        }

        AwsApiHelper.checkUpdate();
    }

    private static void initDaoSession() {
        // Opens the named database file once; the session built on it is shared by all callers
        // through getDaoSession.
        DatabaseUpgradeHelper helper = new DatabaseUpgradeHelper(context, "serverconfigurations-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static Context getContext() {
        return context;
    }

    public static long getTimeInstalled() {
        return AwsAppPreferenceManager.getInstance().getTimeInstalled();
    }

    public static LibConfigs getLibConfigs() {
        return libConfigs;
    }

    private static void loadCachedData() {
        customAds = CustomAdHelper.getAll();
        serverConfig = ServerConfigHelper.get();
        offers = OffersHelper.getAll();
        webViewOffers = WebViewOffersHelper.getAll();
    }

    public static List<CustomAd> getCustomAds() {
        return customAds;
    }

    /**
     * Categories match case-insensitively, so "Games" selects ads whose category is "games"; the
     * result is a new list even when nothing matches.
     */
    public static List<CustomAd> getCustomAds(String category) {
        List<CustomAd> ads = new ArrayList<>();
        for (CustomAd ad : customAds) {
            if (category.equalsIgnoreCase(ad.getCategory()))
                ads.add(ad);
        }
        return ads;
    }

    public static void setCustomAds(List<CustomAd> customAds) {
        AwsApp.customAds = customAds;
    }

    public static List<Offer> getOffers() {
        return filterOffers(offers);
    }

    /**
     * An offer passes when no Location rows exist for its url, or when any of them has the code
     * "all" or the device's country code, compared without case. Example: with country "de" and
     * locations "us" and "DE", the offer is kept at the second entry and the loop stops.
     */
    private static List<Offer> filterOffers(List<Offer> offers) {
        List<Offer> filteredList = new ArrayList<>();
        String countrycode = getIpModel().countryCode;
        // With no known country nothing is filtered, and the cached list itself is returned rather
        // than a new one.
        if (countrycode == null || countrycode.length() == 0) return offers;

        for (Offer offer : offers) {
            List<Location> locs = LocationHelper.findByUrl(offer.url);
            if (locs == null || locs.size() == 0) {
                filteredList.add(offer);
            }
            else {
                for (Location location : locs) {
                    if (location.code.equalsIgnoreCase("all")
                            || location.code.equalsIgnoreCase(countrycode)) {
                        filteredList.add(offer);
                        // Stops at the first matching location so an offer is added at most once.
                        break;
                    }
                }
            }
        }

        return filteredList;
    }

    public static List<Offer> getOffers(String category) {
        List<Offer> filteredList = new ArrayList<>();
        // The country filter runs before the category check, so an offer must pass both.
        List<Offer> offers = filterOffers(AwsApp.offers);
        for (Offer offer : offers) {
            if (category.equalsIgnoreCase(offer.getCategory())) {
                filteredList.add(offer);
            }
        }
        return filteredList;
    }

    public static List<WebViewOffer> getWebViewOffers() {
        return webViewOffers;
    }

    /**
     * Returns true as soon as one offer has a positive times count; an empty list gives false.
     */
    public static boolean haveNotViewedWebViewOffers() {
        List<WebViewOffer> webViewOffers = getWebViewOffers();
        boolean have = false;
        if (webViewOffers.size() > 0) {
            for (WebViewOffer offer : webViewOffers) {
                if (offer.times > 0) {
                    have = true;
                    break;
                }
            }
        }
        return have;
    }

    /**
     * Collects every offer whose times is above zero and returns one of them chosen uniformly by
     * Random. Returns null when the list is empty or no offer qualifies.
     */
    public static WebViewOffer getRandomNotViewedWebViewOffer() {
        List<WebViewOffer> webViewOffers = getWebViewOffers();
        List<WebViewOffer> nonViewedOffers = new ArrayList<>();
        if (webViewOffers.size() > 0) {
            for (WebViewOffer offer : webViewOffers) {
                if (offer.times > 0) {
                    nonViewedOffers.add(offer);
                }
            }
            if (nonViewedOffers.size() > 0) {
                Random mRandom = new Random();
                return nonViewedOffers.get(mRandom.nextInt(nonViewedOffers.size()));
            }
        }

        return null;
    }

    public static void setOffers(List<Offer> offers) {
        AwsApp.offers = offers;
    }

    public static void setWebViewOffers(List<WebViewOffer> webViewOffers) {
        AwsApp.webViewOffers = webViewOffers;
    }

    public static ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static void setServerConfig(ServerConfig serverConfig) {
        AwsApp.serverConfig = serverConfig;
    }

    /**
     * Created and loaded lazily on first use, so filterOffers and checkUpdate see stored IP data
     * even before any update has run.
     */
    public static IpModel getIpModel() {
        if (ipModel == null) {
            ipModel = new IpModel();
            ipModel.load();
        }
        return ipModel;
    }

    public static void setIpModel(IpModel ipModel) {
        // The in-memory instance is replaced before save is called on it, so getIpModel returns
        // the new value without reloading it.
        AwsApp.ipModel = ipModel;
        AwsApp.ipModel.save();
    }
}
