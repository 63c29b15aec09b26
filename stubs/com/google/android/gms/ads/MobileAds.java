/*
 * Stand-in for Google Mobile Ads (AdMob, an ad service, not rebuilt): keeps the app id.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String applicationId;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}
