/*
 * Stand-in for the Audience Network SDK's rewarded video (see AudienceNetworkAds). show() of a
 * loaded video reports, on the main looper, onLoggingImpression, onRewardedVideoCompleted, then
 * onRewardedVideoClosed.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {

    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = AudienceNetworkAds.fills(placementId);
        AudienceNetworkAds.post(() -> {
            loaded = filled;
            if (listener == null) return;
            if (filled) listener.onAdLoaded(this);
            else listener.onError(this, AudienceNetworkAds.invalid(placementId));
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * A show before a fill only returns here, reporting nothing; the SDK's show() instead returns
     * a boolean, false when nothing is loaded.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        AudienceNetworkAds.post(() -> {
            if (listener == null) return;
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}
