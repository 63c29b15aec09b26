/*
 * Carries the settings the library needs at runtime: the download domain, the file names to
 * request, debug options and an optional event logger. Instances come only from the nested
 * Builder, which fills one private object field by field. Its build method checks that a domain
 * and a config file name were given. After that, only the domain, config name, file path and
 * logger can still be changed through setters.
 */
package serverconfig.great.app.serverconfig;

import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.helper.TextUtil;

public class LibConfigs {

    private String domain;
    private String configName;
    private String defFbAdSpace = ""; //default FB ad space id

    private String tag = "ApiTag";
    private boolean downloadOffers = false;
    private boolean downloadWebViewOffers = false;
    private boolean showLogs = false;

    /**
     * Default file names. Each is appended to domain plus filePath to form a download address, and
     * each carries its own leading slash.
     */
    private String customAdsName = "/customads.json";
    private String offersName = "/offers.json";
    public  String webViewOffersName = "/webviewoffers.json";

    // file path for ALL configuration files
    private String filePath = "/files";

    private AwsLogger.IEventLogger eventLogger = null;

    /**
     * Private so that outside code obtains a config only through Builder.
     */
    private LibConfigs() {

    }

    public boolean isShowLogs() {
        return showLogs;
    }

    public boolean isDownloadOffers() {
        return downloadOffers;
    }

    public boolean isDownloadWebViewOffers() {
        return downloadWebViewOffers;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTag() {
        return tag;
    }

    public String getDefFbAdSpace() {
        return defFbAdSpace;
    }

    public String getCustomAdsName() {
        return customAdsName;
    }

    public String getOffersName() {
        return offersName;
    }

    public String getWebViewOffersName() {
        return webViewOffersName;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Public because AwsApiHelper replaces the domain at runtime with the new server URL from the
     * cached server config.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public AwsLogger.IEventLogger getiEventLogger() {
        return eventLogger;
    }

    public void setiEventLogger(AwsLogger.IEventLogger iEventLogger) {
        this.eventLogger = iEventLogger;
    }

    public static class Builder {
        /**
         * build hands out this same object, so setters called on the builder after build still
         * change the returned config.
         */
        private LibConfigs config;

        public Builder() {
            config = new LibConfigs();
        }

        public Builder setDomain(String domain) {
            config.domain = domain;
            return this;
        }

        public Builder setConfigFileName(String configName) {
            config.configName = configName;
            return this;
        }

        public Builder setShowLogs(boolean show) {
            config.showLogs = show;
            return this;
        }

        public Builder setDownloadOffers(boolean downloadOffers) {
            config.downloadOffers = downloadOffers;
            return this;
        }

        public Builder setDownloadWebViewOffers(boolean downloadWebViewOffers) {
            config.downloadWebViewOffers = downloadWebViewOffers;
            return this;
        }

        public Builder setDebugTag(String tag) {
            config.tag = tag;
            return this;
        }

        public Builder setFileDir(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public Builder setCustomAdsName(String customAdsName) {
            config.customAdsName = customAdsName;
            return this;
        }

        public Builder setOffersName(String offersName) {
            config.offersName = offersName;
            return this;
        }

        public Builder setWebViewOffersName(String webViewOffersName) {
            config.webViewOffersName = webViewOffersName;
            return this;
        }

        public Builder setDefFbAdSpace(String defFbAdSpace) {
            config.defFbAdSpace = defFbAdSpace;
            return this;
        }

        public Builder setIEventLoggerInterface(AwsLogger.IEventLogger eventLogger) {
            config.eventLogger = eventLogger;
            return this;
        }

        /**
         * Rejects a domain or config name that TextUtil.isEmpty reports as empty, since both go
         * into every server config download address. All other fields keep their defaults when
         * unset.
         */
        public LibConfigs build() throws IllegalArgumentException {
            if (TextUtil.isEmpty(config.domain)) {
                throw new IllegalArgumentException("ServerLib: You must call setDomain(..) in LibConfigs");
            }
            if (TextUtil.isEmpty(config.configName)) {
                throw new IllegalArgumentException("ServerLib: You must call setConfigFileName(..) in LibConfigs");
            }
            return config;
        }
    }
}
