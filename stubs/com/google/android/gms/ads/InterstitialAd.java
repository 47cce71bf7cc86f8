/* Stand-in for the Google Mobile Ads SDK's interstitial (see MobileAds). */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored here, and unlike the SDK, no show() exists.
     */
    public void loadAd(AdRequest request) {
        MobileAds.load(adUnitId, () -> adListener);
    }
}
