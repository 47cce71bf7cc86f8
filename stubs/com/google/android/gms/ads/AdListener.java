/* Stand-in for the Google Mobile Ads SDK's AdListener (see MobileAds). */
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }

    public void h() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
