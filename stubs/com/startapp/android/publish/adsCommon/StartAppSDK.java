/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): keeps the app id
 * that a native ad needs to fill, and the last consent given.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    private static String appId;
    private static Boolean userConsent;

    public static void init(Context context, String appId) {
        StartAppSDK.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        userConsent = enabled;
    }

    /** The last consent given, null before any. */
    public static Boolean getUserConsent() {
        return userConsent;
    }
}
