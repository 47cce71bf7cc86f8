/*
 * Stand-in for the Google Mobile Ads SDK's rewarded-video listener (see MobileAds):
 * q() loaded, b() opened, c() closed.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void q();

    void b();

    void d();

    void onRewarded(RewardItem rewardItem);

    void c();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void e();

    void onRewardedVideoCompleted();
}
