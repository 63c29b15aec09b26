/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): a load answers later
 * on the main looper and always fills with the number of ads asked for.
 */
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {

    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<AppLovinNativeAd> ads = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    ads.add(new AppLovinNativeAd(i));
                }
                listener.onNativeAdsLoaded(ads);
            }
        });
    }
}
