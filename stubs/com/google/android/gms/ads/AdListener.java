/*
 * Stand-in for Google Mobile Ads (AdMob, an ad service, not rebuilt): the callbacks of an
 * ad; each does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
