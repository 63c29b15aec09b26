/*
 * Keeps the cached data fresh by downloading JSON files from the configured server in the
 * background. checkUpdate compares the current time with the last update of each item. It starts
 * asynchronous GETs for the IP data, server config and custom ads, and also for offers and
 * web-view offers when LibConfigs enables them. Each download sets a volatile busy flag before its
 * request and clears it in the callback on success or failure, so repeated checks skip a file
 * already in flight. Parsed results are saved and the update time is recorded, so the next check
 * waits for the configured interval.
 */
package serverconfig.great.app.serverconfig.helper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAdsConfig;
import serverconfig.great.app.serverconfig.model.OfferConfig;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOfferConfig;
import serverconfig.great.app.serverconfig.model.modelhelper.ServerConfigHelper;

public class AwsApiHelper {

    static {
        String url = AwsApp.getServerConfig().getNewServerUrl();
        if (url != null && url.length() > 0)
            AwsApp.getLibConfigs().setDomain(url);
    }

    public static void checkUpdate() {
        // One timestamp serves all five checks, so they compare against the same moment.
        long curTime = System.currentTimeMillis();

        // IP info is refreshed at most every 12 hours
        if (curTime - AwsApp.getIpModel().lastTimeUpd <= 43200000L || MyIpHelper.isUpdating ) {
            AwsLogger.logd("not needed update IP");
        }
        else {
            MyIpHelper.checkUpdate();
            AwsLogger.logd("update IP");
        }

        AwsLogger.logd("checkUpdate");

        // Both the last-update time and the interval come from the cached ServerConfig. Example:
        // with an interval of 3600000, a last update 3700000 ms ago starts a download, while one
        // 3500000 ms ago does not.
        if (curTime -  AwsApp.getServerConfig().getLastTimeConfigUpdated() > AwsApp.getServerConfig().getUpdateConfigTime() && !updatingServerConfig) {
            AwsLogger.logd("updateConfigs");
            updateServerConfig();
        }
        else {
            AwsLogger.logd("not needed updateConfigs");
        }

        if (curTime -  AwsApp.getServerConfig().getLastTimeCustomAdUpdate() > AwsApp.getServerConfig().getUpdateConfigTime() && !updatingCustomAds) {
            AwsLogger.logd("updateCustomAds");
            updateCustomAds();
        }
        else {
            AwsLogger.logd("not needed updateCustomAds");
        }

        // The LibConfigs switch is tested first, so with offers disabled neither the preference
        // nor the flag is read. The stored time defaults to -1, so on a fresh install the
        // difference is curTime + 1, which exceeds any interval smaller than the current epoch
        // time.
        if (AwsApp.getLibConfigs().isDownloadOffers() && curTime - AwsAppPreferenceManager.getInstance().getOfferUpdateTime() > AwsApp.getServerConfig().getUpdateConfigTime() && !updatingOffers) {
            AwsLogger.logd("updateOffers");
            updateOffers();
        }
        else {
            AwsLogger.logd("not needed updateOffers");
        }

        if (AwsApp.getLibConfigs().isDownloadWebViewOffers() && curTime - AwsAppPreferenceManager.getInstance().getWebViewOfferUpdateTime() > AwsApp.getServerConfig().getUpdateConfigTime() && !updatingWebViewOffers) {
            AwsLogger.logd("updateWebViewOffers");
            updateWebViewOffers();
        }
        else {
            AwsLogger.logd("not needed updateWebViewOffers");
        }
    }

    /**
     * Busy flags for the four downloads. checkUpdate reads them on the caller's thread while the
     * request callbacks write them, hence volatile.
     */
    private static volatile boolean updatingServerConfig;
    private static volatile boolean updatingCustomAds;
    private static volatile boolean updatingOffers;
    private static volatile boolean updatingWebViewOffers;

    private static void updateWebViewOffers() {
        // Set before the request, so a checkUpdate call made while this request is in flight skips
        // the file.
        updatingWebViewOffers = true;
        // The address is the domain, then the file path, then the web-view offers file name,
        // joined with no separator added.
        AwsHttpHelper.getInstance().getAsync(AwsApp.getLibConfigs().getDomain() + AwsApp.getLibConfigs().getFilePath() + AwsApp.getLibConfigs().getWebViewOffersName(), new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        WebViewOfferConfig config = WebViewOfferConfig.parseJSON(json);
                        // A null result from parseJSON is not saved, but the update time is still
                        // recorded, so the next attempt waits a full interval.
                        if (config != null) {
                            config.save();
                        }
                        AwsAppPreferenceManager.getInstance().setWebViewOfferUpdateTime(System.currentTimeMillis());
                        AwsLogger.logd("updateWebViewOffers success");
                        AwsLogger.print(config);
                        // Cleared only after saving and recording the time, so a later check sees
                        // the new time before it can start another download.
                        updatingWebViewOffers = false;
                    } catch (Exception e) {
                        // The body could not be read or stored: a failure like any other.
                        handleFailure();
                    }
                }
                else {
                    handleFailure();
                }
            }

            // Clears the flag without touching the update time, so the next checkUpdate retries at
            // once.
            private void handleFailure() {
                updatingWebViewOffers = false;
                AwsLogger.logEvent("Fail to updateWebViewOffers");
            }
        });
    }

    private static void updateOffers() {
        updatingOffers = true;
        AwsHttpHelper.getInstance().getAsync(AwsApp.getLibConfigs().getDomain() + AwsApp.getLibConfigs().getFilePath() + AwsApp.getLibConfigs().getOffersName(), new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        OfferConfig config = OfferConfig.parseJSON(json);
                        if (config != null) {
                            config.save();
                        }
                        AwsAppPreferenceManager.getInstance().setOfferUpdateTime(System.currentTimeMillis());
                        AwsLogger.logd("updateOffers success");
                        if (config != null) AwsLogger.printOffers(config.offers);
                        updatingOffers = false;
                    } catch (Exception e) {
                        // The body could not be read or stored: a failure like any other.
                        handleFailure();
                    }
                }
                else {
                    handleFailure();
                }
            }

            private void handleFailure() {
                updatingOffers = false;
                AwsLogger.logEvent("Fail to updateOffers");
            }
        });

    }

    private static void updateServerConfig() {
        updatingServerConfig = true;
        // Requests the file named by configName, which build requires to be non-empty.
        AwsHttpHelper.getInstance().getAsync(AwsApp.getLibConfigs().getDomain() + AwsApp.getLibConfigs().getFilePath() + AwsApp.getLibConfigs().getConfigName(), new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String respStr = response.body().string();
                        ServerConfig serverConfig = ServerConfigHelper.parseJSON(respStr);
                        if (serverConfig != null) {
                            ServerConfigHelper.save(serverConfig);
                        }

                        // The timestamp goes on the object AwsApp.getServerConfig returns, not on
                        // the newly parsed serverConfig.
                        AwsApp.getServerConfig().setLastTimeConfigUpdated(System.currentTimeMillis());
                        AwsLogger.logd("updateConfigs success");
                        AwsLogger.print(serverConfig);
                        updatingServerConfig = false;
                    } catch (Exception e) {
                        // The body could not be read or stored: a failure like any other.
                        handleFailure();
                    }
                }
                else {
                    handleFailure();
                }
            }

            private void handleFailure() {
                updatingServerConfig = false;
                AwsLogger.logEvent("Fail to update config");
            }
        });
    }

    private static void updateCustomAds() {
        updatingCustomAds = true;
        AwsHttpHelper.getInstance().getAsync(AwsApp.getLibConfigs().getDomain() + AwsApp.getLibConfigs().getFilePath() + AwsApp.getLibConfigs().getCustomAdsName(), new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                handleFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        CustomAdsConfig adsConfig = CustomAdsConfig.parseJSON(json);
                        if (adsConfig != null) {
                            adsConfig.save();
                        }
                        // Unlike the offer timestamps, which live in preferences, the custom ads
                        // time is kept on the cached ServerConfig.
                        AwsApp.getServerConfig().setLastTimeCustomAdUpdate(System.currentTimeMillis());
                        if (adsConfig == null) {
                            AwsLogger.logd("updateCustomAds success parse failed");
                        }
                        else {
                            AwsLogger.logd("updateCustomAds success parse OK");
                            AwsLogger.print(adsConfig.customAds);
                        }
                        updatingCustomAds = false;
                    } catch (Exception e) {
                        // The body could not be read or stored: a failure like any other.
                        handleFailure();
                    }
                }
                else {
                    handleFailure();
                }
            }

            private void handleFailure() {
                AwsLogger.logEvent("Fail to update customads");
                updatingCustomAds = false;
            }
        });
    }

}
