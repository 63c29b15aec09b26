/*
 * Loads one ad at a time from several ad networks and reports each result through the callback
 * interface matching that network. AppLovin and StartApp successes are posted to GreatSolution's
 * UI handler, while failures and the Facebook and AdMob results are passed on straight from the
 * SDK listeners. addCustomAd picks a house ad from AwsApp instead, using the shared static
 * lastIndex and rand to avoid repeating the previous pick or showing this app's own entry.
 * initAdmob loads an existing AdView, retrying failed loads.
 */
package solution.great.lib.helper;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAd;

import solution.great.lib.GreatSolution;
import solution.great.lib.ads.PlacementFactory;

public class GreatNativeHelper {

    /**
     * Index of the custom ad returned last, -1 until the first pick; shared by every caller of
     * addCustomAd.
     */
    private static int lastIndex = -1;
    private static Random rand = new Random();

    public static void addApplovin(Context context, final ApplovinNativeLoaded callback){
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // Requests exactly one ad. An empty result list calls neither callback, so the caller
        // hears nothing.
        sdk.getNativeAdService().loadNativeAds(1 , new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(List<AppLovinNativeAd> list) {
                if (list.size() > 0) {
                    final AppLovinNativeAd nativeAd = list.get(0);
                    GreatSolution.getUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(nativeAd);
                        }
                    });
                }
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                callback.onFailure();
            }
        });
    }

    public interface ApplovinNativeLoaded{
        void onLoaded(AppLovinNativeAd nativeAd);
        void onFailure();
    }





    public static void addStartApp(final Context context, final StartappNativeLoadedCallback callback) {

        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();

                // As with AppLovin, an empty list fires no callback.
                if (ads.size() > 0) {
                    final NativeAdDetails nativeAd =  ads.get(0);
                    GreatSolution.getUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The impression is reported before the caller receives the ad.
                            nativeAd.sendImpression(context);
                            callback.onLoaded(nativeAd);
                        }
                    });
                }

            }

            @Override
            public void onFailedToReceiveAd(final Ad ad) {
                callback.onFailure();
            }
        };


        NativeAdPreferences npa = new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2);
        startAppNativeAd.loadAd(npa, adListener);

    }

    public interface StartappNativeLoadedCallback{
        void onLoaded(NativeAdDetails startappNative);
        void onFailure();
    }


    /**
     * Source list: with one or no crypto ad every custom ad is used; with two or three a coin flip
     * chooses between the crypto list and all ads; with four or more only crypto ads are used. An
     * empty list calls no callback.
     */
    public static void addCustomAd(final CustomAdNativeLoadedCallback callback) {

        List<CustomAd> ads = AwsApp.getCustomAds(CustomAd.CATEGORY_CRYPTO);
        if(ads.size()<=1) {//too few crypto ads
            ads = AwsApp.getCustomAds();
        }else if(ads.size()<=3 && new Random().nextInt(2)==0){
            ads = AwsApp.getCustomAds();
        }

        if(ads.size()>0){
            int count = ads.size();
            // The random index is stepped back by one, wrapping from 0 to count-1, to leave this
            // app's own entry and then lastIndex. With count 4, a draw of 0 on this app's entry
            // moves to 3; if 3 was last shown it moves to 2, which becomes lastIndex.
            int indexRand = rand.nextInt(count);
            if(ads.get(indexRand).packageName.equalsIgnoreCase(GreatSolution.getContext().getPackageName())){
                indexRand = indexRand>0?indexRand-1:count-1;
            }

            // With a single ad, every step wraps back to index 0, so that ad is still returned.
            if(indexRand==lastIndex){
                indexRand = indexRand>0?indexRand-1:count-1;
            }
            // That step can land on this app's own entry, which is stepped off once more.
            if(ads.get(indexRand).packageName.equalsIgnoreCase(GreatSolution.getContext().getPackageName())){
                indexRand = indexRand>0?indexRand-1:count-1;
            }
            lastIndex = indexRand;
            callback.onLoaded(ads.get(indexRand));
        }


    }

    /**
     * Has no failure method: when no custom ad is available the callback is never called.
     */
    public interface CustomAdNativeLoadedCallback{
        void onLoaded(CustomAd customAd);
    }





    public static void addFacebookAd(final FacebookNativeLoadedCallback callback) {
        final String adSpace = PlacementFactory.getFacebookPlacement();
        final NativeAd nativeAd = new NativeAd(GreatSolution.getContext(), adSpace);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                callback.onFailure();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Only a load reported for this same NativeAd counts as success; anything else
                // goes to onFailure.
                if (ad != null && nativeAd == ad) {
                    callback.onLoaded(nativeAd);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {}

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {}

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {}


        });

        // The test key is registered only when the builder supplies one, and before the load
        // starts.
        if (GreatSolution.getBuilder().testKey != null) {
            AdSettings.addTestDevice(GreatSolution.getBuilder().testKey);
        }

        nativeAd.loadAd();

    }

    public interface FacebookNativeLoadedCallback{
        void onLoaded(NativeAd nativeAd);
        void onFailure();
    }






    public static void initAdmob(final AdView adView, final AdmobBannerLoadedCallback callback) {

        adView.setAdListener(new AdListener() {

            // Failure count for this listener; it is never reset, so the third failure in total,
            // even across successful loads, ends in onFailure.
            private int tries = 0;
            @Override
            public void onAdFailedToLoad(final int loadAdError) {
                tries++;
                if(tries==3){
                    if(callback!=null)
                        callback.onFailure();
                }else{
                    // A retry reloads at once with a fresh request, without any delay.
                    loadAd(adView);
                }

            }

            @Override
            public void onAdLoaded() {
                if(callback!=null)
                    callback.onLoaded();
            }
        });

        loadAd(adView);

    }

    /**
     * Each attempt builds a new request that registers the listed test devices.
     */
    private static void loadAd(AdView adView){
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
                addTestDevice("CB9A75565D21F31B9DD70DF478868B25").
                addTestDevice("17B9524D3904C3F29442FF7F2F9DDD98").
                addTestDevice("0B67E9E26F89EFAF7A1F6A5B1E617F52").
                build();
        adView.loadAd(adRequest);
    }


    public interface AdmobBannerLoadedCallback{
        void onLoaded();
        void onFailure();
    }


}
