/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): one native ad with
 * placeholder text that names the network and the app id, and no image.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public class NativeAdDetails {

    private final String appId;
    private int impressions;
    private int clicks;

    NativeAdDetails(String appId) {
        this.appId = appId;
    }

    public String getTitle() {
        return "StartApp ad " + appId;
    }

    public String getDescription() {
        return "Placeholder ad of StartApp app " + appId;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public void sendImpression(Context context) {
        impressions++;
    }

    public void sendClick(Context context) {
        clicks++;
    }
}
