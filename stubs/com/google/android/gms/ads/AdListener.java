/* Stand-in for the Google Mobile Ads SDK's AdListener (see MobileAds); d() reports a loaded ad. */
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void d() {
    }

    public void e() {
    }

    public void h() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
