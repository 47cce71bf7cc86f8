/* Stand-in for the Audience Network SDK's interstitial (see AudienceNetworkAds). */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /** The app sets no listener on it, so nothing hears the result. */
    public void loadAd() {
    }
}
