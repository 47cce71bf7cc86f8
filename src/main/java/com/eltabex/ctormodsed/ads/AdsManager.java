/*
 * Loads and shows banners, interstitials and rewarded videos from AdMob, with Audience Network as
 * the fallback. Each method first checks AdConfig.isAdsEnabled and reads its unit id from Prefs.
 * An empty id, or a failed AdMob load, hands the work to the matching Audience Network method. The
 * preload methods fill the shared fields admobRewardedVideo and fanRewardedVideo, and the show
 * methods later display those objects and swap in new listeners that report to an AdCallback.
 * Callers get onSuccess when no video is shown and onFailure when a shown video closes.
 */
package com.eltabex.ctormodsed.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.eltabex.ctormodsed.net.Prefs;
import com.eltabex.ctormodsed.net.RequestTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import lib.common.core.network.RequestCallback;

public class AdsManager {

    /**
     * These tags are passed as the source to AdCallback, so callers can tell which network handled
     * the request.
     */
    public static String fanTask = "TASK_FAN_ADS";
    public static String admobTask = "TASK_ADMOB_ADS";
    public static AdsManager instance;
    public InterstitialAd fanInterstitial;
    /**
     * loadFanRewarded and preloadFanRewarded replace this object, showFanRewarded shows it once
     * loaded, and loadFanInterstitial reloads it if it is not yet loaded.
     */
    public RewardedVideoAd fanRewardedVideo;
    Context context;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * This stays null until loadAdmobRewarded or preloadAdmobRewarded runs with ads enabled and a
     * non-empty third unit id. showAdmobRewarded uses it to decide whether to fall back to
     * Audience Network.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd admobRewardedVideo;
    // Set once the AdMob rewarded video granted its reward, cleared again by the listener's b()
    boolean rewardGranted;

    /**
     * The first caller's context is kept and is used by every method that does not take a context
     * parameter.
     */
    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);
        }
        return instance;
    }


    public AdsManager(Context context) {
        this.context = context;
    }

    public void requestAds(){
        RequestTask requestTask = new RequestTask(new RequestCallback() {
            @Override
            public void onSuccess(int id, Object result, String now) {
                super.onSuccess(id, result, now);
                // The flag is read only after the request has finished, and both preloads are
                // skipped when it is off. A failed request preloads nothing.
                if(!AdConfig.getInstance(context).isLoadAdsEnabled()) return;
                loadAdmobInterstitial();
                preloadAdmobRewarded();
            }

            @Override
            public void onFailure(int requestId, String error) {
                super.onFailure(requestId, error);
            }
        }, 2, context);
        requestTask.execute();
    }

    public void initAds(Context context) {
        MobileAds.initialize(context);
        AudienceNetworkAds.isInAdsProcess(context);
        AudienceNetworkAds.initialize(context);
    }

    public void showFanBanner(final Context context, AdSize size, final ViewGroup layout) {

        if (!AdConfig.getInstance(context).isAdsEnabled()) return;

        String bannerFan = Prefs.getBannerFan(context);
        // The view is added to the layout before any ad has loaded. A load error leaves it in
        // place, because no other banner is tried.
        AdView adView = new AdView(context, bannerFan, size);
        layout.addView(adView);

// Request an ad
        adView.loadAd();
        // The listener is set after loadAd has been called. Its only action is logging an
        // analytics event once the banner loads.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                FirebaseAnalytics.getInstance(context).logEvent("show_Banner_Fan", new Bundle());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    public void initWithTestDevices(Context context, String version, String hash){
        initAds(context);

        // Both strings are registered as Audience Network test devices, after both SDKs have been
        // initialised.
        AdSettings.addTestDevice(version);
        AdSettings.addTestDevice(hash);
    }

    public void showAdmobBanner(final ViewGroup layout, com.google.android.gms.ads.AdSize size){

        if (!AdConfig.getInstance(context).isAdsEnabled()) return;

        String idBanner = Prefs.getAdUnitFirst(context);
        if(idBanner.isEmpty()) {
            // The fallback always asks for a 250-high rectangle, whatever size was requested for
            // AdMob.
            showFanBanner(context, AdSize.RECTANGLE_HEIGHT_250, layout);
            return;
        }
        // Create an ad.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(idBanner);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // removeAllViews clears everything in the layout, not only this AdMob view, before
                // the Audience Network banner is added.
                layout.removeAllViews();
                showFanBanner(context, AdSize.RECTANGLE_HEIGHT_250, layout);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void e() {
                super.e();
            }

            @Override
            public void h() {
                super.h();
            }
        });

        // The request comes from AdConfig, so it carries that class's test device id.
        AdRequest adRequest = AdConfig.getInstance(context).createAdRequest();

// Start loading the ad in the background.

        adView.loadAd(adRequest);

        layout.addView(adView);
    }

    /**
     * This loads and then shows at once: the ad is shown inside onRewardedVideoAdLoaded() as soon
     * as that callback runs. Both fallback paths report fanTask as the source, whatever source
     * they received.
     */
    public void loadAdmobRewarded(final AdCallback callback){

        // When ads are off, the callback hears success at once and no ad is loaded.
        if (!AdConfig.getInstance(context).isAdsEnabled()) {
            callback.onSuccess(admobTask);
            return;
        }

        String idAdmobRewarded = Prefs.getAdUnitThird(context);

        // Source tags from the Audience Network path are replaced by fanTask before they reach the
        // caller.
        if(idAdmobRewarded.isEmpty()) {
            loadFanRewarded(new AdCallback() {
                @Override
                public void onSuccess(String source) {
                    callback.onSuccess(fanTask);
                }

                @Override
                public void onFailure(String source) {
                    callback.onFailure(fanTask);
                }
            });
            return;
        }
        // This replaces any video prepared by preloadAdmobRewarded, so showAdmobRewarded will work
        // on this new one.
        admobRewardedVideo = MobileAds.getRewardedVideoAdInstance(context);
        // This request is built directly rather than through createAdRequest, so it has no test
        // device id.
        admobRewardedVideo.loadAd(idAdmobRewarded, new AdRequest.Builder().build());
        admobRewardedVideo.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                admobRewardedVideo.show();
                FirebaseAnalytics.getInstance(context).logEvent("load_Video_Admob", new Bundle());
            }

            @Override
            public void onRewardedVideoAdClosed() {

                // onFailure(admobTask) is sent only when rewardGranted is set. Otherwise closing
                // the video sends nothing to the callback.
                if(!rewardGranted)
                    return;
                callback.onFailure(admobTask);
            }

            @Override
            public void d() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // When the AdMob load fails, Audience Network loads and shows its own video, which
                // makes a second load-and-show chain.
                loadFanRewarded(new AdCallback() {
                    @Override
                    public void onSuccess(String source) {
                        callback.onSuccess(fanTask);
                    }

                    @Override
                    public void onFailure(String source) {
                        callback.onFailure(fanTask);
                    }
                });

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewardGranted = true;
            }

            @Override
            public void b() {
                rewardGranted = false;
            }

            @Override
            public void e() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    public void loadAdmobInterstitial(){

        // When ads are off nothing is loaded, not even the Audience Network interstitial.
        if (!AdConfig.getInstance(context).isAdsEnabled()) return;

        String idAdmobFull = Prefs.getAdUnitSecond(context);

        if(idAdmobFull.isEmpty()) {
            loadFanInterstitial();
            return;
        }
        // Each call creates a new interstitial, so the one from an earlier call is no longer
        // referenced by this field.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);

// set the ad unit ID
        admobInterstitial.setAdUnitId(idAdmobFull);

// Load ads into Interstitial Ads
        admobInterstitial.loadAd(AdConfig.getInstance(context).createAdRequest());

        // The listener is set after loadAd. Its jobs are logging a successful load, falling back
        // to Audience Network on failure and recording the show time.
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void h() {
                super.h();
            }

            @Override
            public void e() {
                super.e();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                FirebaseAnalytics.getInstance(context).logEvent("load_Full_Admob", new Bundle());
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // An AdMob load failure starts one Audience Network load. That load has no
                // listener, so its own failure is not handled.
                loadFanInterstitial();
            }

            @Override
            public void a() {
                super.a();
                // Remember when the interstitial was last shown
                AdConfig.getInstance(context).saveAdsTime();
            }
        });
    }



    /**
     * Ads turned off or an empty unit id count as success, so callers go on as if the video had
     * finished.
     */
    public void loadFanRewarded(final AdCallback callback){

        // When ads are off or the id is empty, onSuccess(fanTask) is sent at once and nothing is
        // shown.
        if (!AdConfig.getInstance(context).isAdsEnabled()) {
            callback.onSuccess(fanTask);
            return;
        }

        String idRewardedFan = Prefs.getVideoFan(context);
        if(idRewardedFan.isEmpty()) {
            callback.onSuccess(fanTask);
            return;
        }
        // A new video object replaces any preloaded one, so a video that preloadFanRewarded
        // already loaded is dropped and loaded again.
        fanRewardedVideo = new RewardedVideoAd(context, idRewardedFan);
        if (fanRewardedVideo != null && !fanRewardedVideo.isAdLoaded()){
            fanRewardedVideo.loadAd();
        }

        // The listener is set after loadAd has already been called.
        fanRewardedVideo.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video failed to load
                callback.onSuccess(fanTask);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video is loaded and ready to be displayed
                fanRewardedVideo.show();
                FirebaseAnalytics.getInstance(context).logEvent("load_Videos_Fan", new Bundle());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video impression logged
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.

            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                callback.onFailure(fanTask);
            }
        });
    }

    public void loadFanInterstitial(){

        if (!AdConfig.getInstance(context).isAdsEnabled()) return;

        String idInterstitialFan = Prefs.getFullFan(context);

        // An empty id ends here, and no other network is tried.
        if(idInterstitialFan.isEmpty()) return;
            // Instantiate an InterstitialAd object.
        fanInterstitial = new InterstitialAd(context, idInterstitialFan);

        // Load a new interstitial.
        fanInterstitial.loadAd();
        // This reloads the shared rewarded video if one exists and is not loaded, so an
        // interstitial request also prepares the rewarded video.
        if (fanRewardedVideo != null && !fanRewardedVideo.isAdLoaded()){
            fanRewardedVideo.loadAd();
        }
    }

    /**
     * With no AdMob video set by loadAdmobRewarded or preloadAdmobRewarded, or none loaded, this
     * falls back to the Audience Network video.
     */
    public void showAdmobRewarded(final AdCallback callback){

        // The video is shown only when it is non-null and loaded. In every other case the Audience
        // Network fallback runs.
        if(admobRewardedVideo != null && admobRewardedVideo.isLoaded()) {
            admobRewardedVideo.show();
            FirebaseAnalytics.getInstance(context).logEvent("show_Video_Admob", new Bundle());

        }
        else{
            showFanRewarded(new AdCallback() {
                @Override
                public void onSuccess(String source) {
                    callback.onSuccess(fanTask);
                }

                @Override
                public void onFailure(String source) {
                    callback.onFailure(fanTask);
                }
            });
        }
        // The AdMob listener below is replaced whenever the field is non-null, including after the
        // fallback branch has shown an Audience Network video instead.
        if(admobRewardedVideo == null) return;

        // This listener replaces the one set when the ad was preloaded. Its onRewardedVideoAdClosed()
        // starts the next preload before it reports to the callback.
        admobRewardedVideo.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                preloadAdmobRewarded();
                if(!rewardGranted)
                    return;
                // As in loadAdmobRewarded, the callback hears of the close only when rewardGranted
                // is set.
                callback.onFailure(admobTask);
            }

            @Override
            public void d() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewardGranted = true;
            }

            @Override
            public void b() {
                rewardGranted = false;
            }

            @Override
            public void e() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }


    public void preloadAdmobRewarded(){

        // When ads are off, neither network is preloaded.
        if (!AdConfig.getInstance(context).isAdsEnabled()) return;

        String idAdmobRewarded = Prefs.getAdUnitThird(context);

        // An empty third unit id sends preloading straight to Audience Network.
        if(idAdmobRewarded.isEmpty()) {
            preloadFanRewarded();
            return;
        }
        admobRewardedVideo = MobileAds.getRewardedVideoAdInstance(context);
        // Unlike loadAdmobRewarded, this uses createAdRequest, so the preload request carries the
        // test device id.
        admobRewardedVideo.loadAd(idAdmobRewarded, AdConfig.getInstance(context).createAdRequest());
        // This listener only prepares the ad. It does not show it or report anything, and it
        // reacts only to a load failure.
        admobRewardedVideo.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void d() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // A failed AdMob preload falls back to preparing the Audience Network video, which
                // showAdmobRewarded can then use.
                preloadFanRewarded();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void b() {

            }

            @Override
            public void e() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }




    /**
     * When there is no loaded video, nothing is shown and the callback hears of success at once,
     * as for an empty unit id.
     */
    public void showFanRewarded(final AdCallback callback){

        if (fanRewardedVideo != null && fanRewardedVideo.isAdLoaded()) {
            fanRewardedVideo.show();
            FirebaseAnalytics.getInstance(context).logEvent("show_Videos_Fan", new Bundle());

        }
        else{
            callback.onSuccess(fanTask);
            return;
        }
        // The listener is set after show has been called and replaces the one from
        // preloadFanRewarded or loadFanRewarded.
        fanRewardedVideo.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video failed to load
                callback.onSuccess(adError.getErrorMessage());
                preloadAdmobRewarded();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video impression logged
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.

            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                callback.onFailure(fanTask);
                preloadAdmobRewarded();

            }
        });
    }


    public void preloadFanRewarded(){

        // There is no isAdsEnabled or empty-id check here. Within this class it runs only from
        // preloadAdmobRewarded, which has already checked isAdsEnabled.
        String idRewardedFan = Prefs.getVideoFan(context);

        // Any earlier Audience Network video object is replaced, and its listener goes with it.
        fanRewardedVideo = new RewardedVideoAd(context, idRewardedFan);
        if (fanRewardedVideo != null && !fanRewardedVideo.isAdLoaded()){
            fanRewardedVideo.loadAd();
        }
    }


}
