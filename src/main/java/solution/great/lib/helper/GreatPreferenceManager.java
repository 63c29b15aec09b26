/*
 * Wraps the app's default SharedPreferences in a lazily created singleton and exposes the stored
 * GDPR consent flag. Writes go through small put helpers that call apply, so the in-memory value
 * changes at once while the disk write happens asynchronously.
 */
package solution.great.lib.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import solution.great.lib.GreatSolution;

public class GreatPreferenceManager {

    private final SharedPreferences mPrefs;

    /**
     * Reads GreatSolution.getContext, so the library context must be set before the first
     * getInstance.
     */
    private GreatPreferenceManager() {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    private static GreatPreferenceManager instance;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized GreatPreferenceManager getInstance() {
        if (instance == null) {
            instance = new GreatPreferenceManager();
        }
        return instance;
    }

    public void setConsent(boolean value){
        // Uses the same key that getConsent reads.
        putBoolean("GDPR-Consent", value);
    }

    public boolean getConsent(){
        // Consent counts as not given until the user's choice has been stored.
        return mPrefs.getBoolean("GDPR-Consent", false);
    }

    private Context getContext() {
        return GreatSolution.getContext();
    }

    private void putBoolean(@NonNull String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    private void putInt(@NonNull String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    private void putLong(@NonNull String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    private void putString(@NonNull String key, @Nullable String value) {
        mPrefs.edit().putString(key, value).apply();
    }


}
