/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): a load answers later
 * on the main looper; it fills when StartAppSDK.init was given an app id, and fails otherwise.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String appId = StartAppSDK.getAppId();
                if (TextUtils.isEmpty(appId)) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    return;
                }
                nativeAds.clear();
                for (int i = 0; i < preferences.getAdsNumber(); i++) {
                    nativeAds.add(new NativeAdDetails(appId));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
