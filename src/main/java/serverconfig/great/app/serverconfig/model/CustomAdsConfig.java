/*
 * Holds a versioned list of CustomAd entries parsed from JSON. save() applies a list only when its
 * version is newer than the one kept in the server config.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.modelhelper.CustomAdHelper;

public class CustomAdsConfig {

    @SerializedName("version")
    public int version;
    @SerializedName("customAds")
    public List<CustomAd> customAds;

    public void save() {
        // The check uses a strict greater-than, so a stored version of 3 ignores incoming versions
        // 3 and below. The version is recorded before the list is saved.
        if(this.version > AwsApp.getServerConfig().getCustomAdVer()) {
            AwsApp.getServerConfig().setCustomAdVer(this.version);
            CustomAdHelper.saveBackground(customAds);
            AwsApp.setCustomAds(this.customAds);
        }
    }

    /**
     * Malformed JSON returns null instead of throwing, so callers must check for null before
     * calling save().
     */
    public static CustomAdsConfig parseJSON(String json) {
        Gson gson = new GsonBuilder()
                .create();
        try {
            return gson.fromJson(json, CustomAdsConfig.class);
        } catch (JsonSyntaxException e){
            return null;
        }
    }
}
