/*
 * Stand-in for the Google Mobile Ads SDK's rewarded video (see MobileAds). show() of a loaded
 * video reports, on the main looper, b() opened, onRewarded, onRewardedVideoCompleted, then
 * onRewardedVideoAdClosed().
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        final boolean filled = MobileAds.fills(adUnitId);
        MobileAds.post(() -> {
            loaded = filled;
            if (listener == null) return;
            if (filled) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(1);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.post(() -> {
            if (listener == null) return;
            listener.b();
            // An empty RewardItem, unlike the real one with type and amount.
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoAdClosed();
        });
    }
}
