/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): one native ad with
 * placeholder text that names the network.
 */
package com.applovin.nativeAds;

public class AppLovinNativeAd {

    private final int number;

    AppLovinNativeAd(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "AppLovin ad " + number;
    }
}
