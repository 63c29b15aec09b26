/*
 * Fills a FrameLayout with a single ad, trying Facebook native, AdMob banner and StartApp native
 * as a fallback chain. Three tried flags, seeded from the server's ad rules so disabled networks
 * count as already tried, let each network load at most once per round; every failure callback
 * moves to the next untried network. The first network is fixed or random at creation, and
 * onResume starts a new round in Facebook, AdMob, StartApp order once more than ten seconds have
 * passed since the last successful load. Builder colours are applied to the native layouts.
 */
package solution.great.lib.helper;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.helper.TextUtil;

import solution.great.lib.GreatSolution;
import solution.great.lib.R;

public class GreatSmartBanner {

    /**
     * Selectors for the first network createBanner tries; RANDOM picks Facebook or AdMob with
     * equal odds.
     */
    private static final int FB = 0;
    private static final int ADMOB = 1;
    private static final int RANDOM = 2;
    /**
     * A true flag means the network is skipped for the rest of the current round.
     */
    private boolean triedAdMob=false;
    private boolean triedFacebook=false;
    private boolean triedStartApp=false;
    private Builder builder;
    private FrameLayout parent;
    /**
     * Set at creation and on each successful load. A failed round leaves it unchanged, so every
     * later onResume past ten seconds starts another round.
     */
    private long lastTimeBannerLoaded = 0;
    private static final long TIME_UPDATE = 10*1000;
    private static Random random = new Random();




    private GreatSmartBanner(FrameLayout parent, Builder builder){
        this.parent = parent;
        this.builder = builder;
    }

    public static GreatSmartBanner createBanner(FrameLayout parent){
        return createBanner(parent, new Builder(), RANDOM);
    }

    public static GreatSmartBanner createBanner(FrameLayout parent, Builder builder){
        return createBanner(parent, builder, RANDOM);
    }

    public static GreatSmartBanner createBannerFB(FrameLayout parent){
        return createBanner(parent, new Builder(), FB);
    }

    public static GreatSmartBanner createBannerFB(FrameLayout parent, Builder builder){
        return createBanner(parent, builder, FB);
    }

    public static GreatSmartBanner createBannerAdmob(FrameLayout parent){
        return createBanner(parent, new Builder(), ADMOB);
    }

    public static GreatSmartBanner createBannerAdmob(FrameLayout parent, Builder builder){
        return createBanner(parent, builder, ADMOB);
    }

    private static GreatSmartBanner createBanner(FrameLayout parent, Builder builder, int type){
        GreatSmartBanner banner =  new GreatSmartBanner(parent,builder);
        // Stamping a load time at creation keeps an onResume within the next ten seconds from
        // starting a second round while this one runs. initFlags must come before loading so
        // disabled networks are skipped.
        banner.onBannerLoaded();
        banner.initFlags();
        switch (type){
            case FB:
                banner.loadFacebook();
                break;
            case ADMOB:
                banner.loadAdMob();
                break;
            case RANDOM:
                if(random.nextInt(2)==0) {
                    banner.loadFacebook();
                }else {
                    banner.loadAdMob();
                }
                break;
        }
        return banner;
    }

    public void onResume(){
        // Example: last load at 0 s and onResume at 12 s gives 12000 > 10000, so flags reset and a
        // round starts with Facebook; at 8 s nothing happens.
        if((System.currentTimeMillis() - lastTimeBannerLoaded) > TIME_UPDATE){
            this.initFlags();
            this.loadOtherAdNative();
        }
    }

    private void initFlags() {
        try {
            // A network disabled by the rules starts as tried. Any Throwable while reading the
            // rules turns Facebook off and AdMob and StartApp on.
            triedFacebook = !AwsApp.getServerConfig().getAdRules().facebook;
            triedAdMob = !AwsApp.getServerConfig().getAdRules().admob;
            triedStartApp = !AwsApp.getServerConfig().getAdRules().startapp;
        }catch (Throwable t){
            triedFacebook = true; triedAdMob = false; triedStartApp = false;
        }
    }

    private void onBannerLoaded(){
        lastTimeBannerLoaded = System.currentTimeMillis();
    }


    /**
     * Once all three are tried nothing happens and the container keeps whatever it last showed.
     */
    private void loadOtherAdNative(){
        if(!triedFacebook){loadFacebook();return;}
        if(!triedAdMob){loadAdMob(); return;}
        if(!triedStartApp){loadStartApp(); return;}
    }

    private void loadAdMob(){
        if(triedAdMob)loadOtherAdNative();
        else{
            // The flag is set before the load starts so its failure callback moves on instead of
            // retrying the same network.
            triedAdMob = true;
            new AdmobBannerAd(parent);
        }
    }
    private void loadStartApp(){
        if(triedStartApp)loadOtherAdNative();
        else{
            triedStartApp = true;
            new StartAppNativeAd(parent);
        }
    }
    private void loadFacebook(){
        if(triedFacebook)loadOtherAdNative();
        else{
            triedFacebook = true;
            new FacebookNativeAd(parent);
        }
    }

    public static class Builder{
        /**
         * Marks a colour left to the layout. -1 is also opaque white in ARGB, so Color.WHITE
         * passed to a setter is treated as unset.
         */
        public static final int NOT_SET = -1;

        private int buttonBackColor = NOT_SET;
        private int textStrongColor = NOT_SET;
        private int textLightColor = NOT_SET;
        private int textButtonColor = NOT_SET;

        /**
         * Preset with an orange button, white text and semi-transparent white secondary text.
         */
        private static Builder createWhite(){
            Builder builder = new Builder();
            builder.buttonBackColor = Color.parseColor("#f3ab00");
            builder.textStrongColor = Color.parseColor("#FFFFFF");
            builder.textLightColor = Color.parseColor("#90FFFFFF");
            builder.textButtonColor = Color.parseColor("#FFFFFF");
            return builder;
        }

        private static Builder createColourful(){
            Builder builder = new Builder();
            builder.buttonBackColor = Color.parseColor("#f3ab00");
            builder.textStrongColor = Color.parseColor("#f3ab00");
            builder.textLightColor = Color.parseColor("#90f3ab00");
            builder.textButtonColor = Color.parseColor("#FFFFFF");
            return builder;
        }

        public Builder setButtonBackColor(int color) {
            buttonBackColor = color;
            return this;
        }

        public Builder setStrongTextColor(int color) {
            textStrongColor = color;
            return this;
        }

        public Builder setLightTextColor(int color) {
            textLightColor = color;
            return this;
        }

        public Builder setButtonTextColor(int color) {
            textButtonColor = color;
            return this;
        }

        /**
         * Returns the same instance; a banner keeps this reference, so later setter calls change
         * the colours of ads inflated afterwards.
         */
        public Builder build() {
            return this;
        }
    }



    /**
     * Requests a StartApp native ad on construction; success renders it and records the load time,
     * failure hands over to the next network.
     */
    private class StartAppNativeAd {

        private FrameLayout parent;
        private StartAppNativeAd(FrameLayout parent){
            this.parent = parent;
            GreatNativeHelper.addStartApp(parent.getContext(),
                    new GreatNativeHelper.StartappNativeLoadedCallback() {
                        @Override
                        public void onLoaded(NativeAdDetails nativeAd) {
                            inflateAd(nativeAd);
                            onBannerLoaded();
                        }

                        @Override
                        public void onFailure() {
                            loadOtherAdNative();
                        }
                    });

        }

        public void inflateAd(final NativeAdDetails nativeAd) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.startapp_native, parent, false);

            // Clearing first makes the new ad replace whatever the container showed before.
            parent.removeAllViews();
            parent.addView(adView);

            ImageView adIcon = adView.findViewById(R.id.img_icon);
            TextView adTitle = adView.findViewById(R.id.tv_ad_mob);
            TextView adBody = adView.findViewById(R.id.tv_ad_description);
            TextView tvSponsored = adView.findViewById(R.id.tvSponsored);

            Button adCallToAction = adView.findViewById(R.id.btn_open_ad);


            // The secondary image serves as the icon and is loaded only for a non-empty URL;
            // otherwise the icon stays as inflated.
            if (!TextUtil.isEmpty(nativeAd.getSecondaryImageUrl())) {
                Picasso.with(adIcon.getContext()).cancelRequest(adIcon);
                Picasso.with(parent.getContext()).load(nativeAd.getSecondaryImageUrl()).into(adIcon);
            }
            adTitle.setText(nativeAd.getTitle());
            adBody.setText(nativeAd.getDescription());
            adCallToAction.setText("Install");

            if (builder.buttonBackColor != Builder.NOT_SET)
                Utility.setColorForBackground(adCallToAction, builder.buttonBackColor);

            if (builder.textStrongColor != Builder.NOT_SET) {
                adTitle.setTextColor(builder.textStrongColor);
                adBody.setTextColor(builder.textStrongColor);

            }
            if (builder.textLightColor != Builder.NOT_SET) {
                tvSponsored.setTextColor(builder.textLightColor);
            }

            if (builder.textButtonColor != Builder.NOT_SET)
                adCallToAction.setTextColor(builder.textButtonColor);


            nativeAd.sendImpression(parent.getContext());
            // Only the call-to-action button forwards clicks to StartApp.
            adCallToAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAd.sendClick(parent.getContext());
                }
            });

        }

    }

    private class FacebookNativeAd {

        FrameLayout parent;
        private RelativeLayout adView;
        private FacebookNativeAd(FrameLayout parent){
            loadNativeAd(parent);
        }

        private void loadNativeAd(FrameLayout parent){
            this.parent = parent;
            GreatNativeHelper.addFacebookAd(new GreatNativeHelper.FacebookNativeLoadedCallback() {
                @Override
                public void onLoaded(NativeAd fbNativeAd) {
                    inflateAd(fbNativeAd);
                    onBannerLoaded();
                }

                @Override
                public void onFailure() {
                    loadOtherAdNative();
                }
            });
        }

        private void inflateAd(NativeAd nativeAd) {

            // Releases views bound by any earlier binding of this NativeAd before new ones are
            // registered below.
            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Inflate the Ad view.
            adView = (RelativeLayout) inflater.inflate(
                    R.layout.fb_new_native, parent, false);
            parent.removeAllViews();
            parent.addView(adView);

            // Add the AdChoices icon
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // Inserted at index 0 so the AdChoices icon comes before any other child of the
            // container.
            adChoicesContainer.addView(new AdChoicesView(parent.getContext(), nativeAd, true), 0);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());

            nativeAdBody.setText(nativeAd.getAdBodyText());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            if (builder.buttonBackColor != Builder.NOT_SET)
                Utility.setColorForBackground(nativeAdCallToAction, builder.buttonBackColor);

            if (builder.textStrongColor != Builder.NOT_SET) {
                nativeAdBody.setTextColor(builder.textStrongColor);
                nativeAdTitle.setTextColor(builder.textStrongColor);
            }
            if (builder.textLightColor != Builder.NOT_SET) {
                nativeAdSponsoredLabel.setTextColor(builder.textLightColor);
            }

            if (builder.textButtonColor != Builder.NOT_SET)
                nativeAdCallToAction.setTextColor(builder.textButtonColor);

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and call-to-action are passed as clickable views.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

        }


    }

    /**
     * Adds a smart-size AdMob banner to the container before loading it, so the view is already in
     * place when an ad arrives.
     */
    private class AdmobBannerAd {

        private FrameLayout parent;
        private AdmobBannerAd(FrameLayout parent){
            this.parent = parent;
            final AdView adView = new AdView(parent.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(params);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(GreatSolution.getBuilder().getAdmobBanner());
            parent.removeAllViews();
            parent.addView(adView);
            GreatNativeHelper.initAdmob(adView,new GreatNativeHelper.AdmobBannerLoadedCallback() {
                @Override
                public void onLoaded() {
                    onBannerLoaded();
                }

                @Override
                public void onFailure() {
                    // Reached after initAdmob's retries run out; the empty AdView is removed
                    // before the next network is tried.
                    parent.removeAllViews();
                    loadOtherAdNative();
                }
            });
        }

    }



}
