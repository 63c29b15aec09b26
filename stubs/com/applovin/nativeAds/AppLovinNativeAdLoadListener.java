/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): the callbacks of a
 * native load.
 */
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List<AppLovinNativeAd> nativeAds);

    void onNativeAdsFailedToLoad(int errorCode);
}
