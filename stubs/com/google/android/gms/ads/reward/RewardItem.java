/* Stand-in for the Google Mobile Ads SDK's reward (see MobileAds). */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
