/*
 * Stores the library's timestamps and a location id counter in the app's default
 * SharedPreferences, behind a lazily created singleton.
 */
package serverconfig.great.app.serverconfig.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.R;

public class AwsAppPreferenceManager {

    private static AwsAppPreferenceManager instance;
    /**
     * Built from AwsApp.getContext when the instance is first created, so getInstance works only
     * after initialize has stored the context.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AwsApp.getContext());

    private AwsAppPreferenceManager() {

    }

    public static synchronized AwsAppPreferenceManager getInstance() {
        if (instance == null) {
            instance = new AwsAppPreferenceManager();
        }
        return instance;
    }

    public void setTimeInstalled(long time) {
        saveLong(AwsApp.getContext().getString(R.string.sp_time_installed), time);
    }

    public long getTimeInstalled() {
        // Returns -1 when nothing was stored; AwsApp.initialize and checkUpdate treat that value
        // as never set.
        return preferences.getLong(AwsApp.getContext().getString(R.string.sp_time_installed), -1);
    }

    public void setOfferUpdateTime(long time) {
        saveLong(AwsApp.getContext().getString(R.string.sp_time_offers_loaded), time);
    }

    public long getOfferUpdateTime() {
        return preferences.getLong(AwsApp.getContext().getString(R.string.sp_time_offers_loaded), -1);
    }

    public void setWebViewOfferUpdateTime(long time) {
        saveLong(AwsApp.getContext().getString(R.string.sp_time_web_view_offers_loaded), time);
    }

    public long getWebViewOfferUpdateTime() {
        return preferences.getLong(AwsApp.getContext().getString(R.string.sp_time_web_view_offers_loaded), -1);
    }

    /**
     * Returns the next location id from a counter kept under a random key name.
     */
    public long getNewLocationId() {
        String name = "kmlewkrmflkwermfrewfjrweif";
        // Returns the stored value and saves it plus one, so the first call gives 0 and the next
        // gives 1.
        long id = preferences.getLong(name, 0);
        saveLong(name, id + 1);
        return id;
    }

    private void saveLong(@NonNull String key, long value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putLong(key, value).apply();
    }
}
