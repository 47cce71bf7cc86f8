/*
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad is fetched or shown.
 * A load never answers inside loadAd: its result is posted to the main looper. An ad unit id of
 * the form ca-app-pub-<digits>/<digits> fills; any other id fails with error code 1.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.function.Supplier;

public class MobileAds {

    private static Context application;
    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Empty here; the real SDK starts its setup on this call.
     */
    public static void initialize(Context context) {
    }

    /** One instance for the running application. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    /** Posts what the SDK would report later on the main thread. */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** Reports the load to the listener that is set when the result arrives. */
    static void load(final String adUnitId, final Supplier<AdListener> listener) {
        post(() -> {
            if (fills(adUnitId)) listener.get().onAdLoaded();
            else listener.get().onAdFailedToLoad(1);
        });
    }

    public static boolean fills(String adUnitId) {
        return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
    }
}
