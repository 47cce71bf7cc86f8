/*
 * Stand-in for the Google Mobile Ads SDK's rewarded-video listener (see MobileAds):
 * b() reports an opened video.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void b();

    void d();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void e();

    void onRewardedVideoCompleted();
}
