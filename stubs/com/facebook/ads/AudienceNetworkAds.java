/*
 * Stand-in for the Audience Network SDK, which can't be had here: no ad is fetched or shown.
 * A load never answers inside loadAd: its result is posted to the main looper. A placement id of
 * the form <digits>_<digits> fills; any other id fails with an AdError that names it invalid.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    /**
     * Empty here; the real SDK starts its setup on this call.
     */
    public static void initialize(Context context) {
    }

    static boolean fills(String placementId) {
        return placementId != null && placementId.matches("\\d+_\\d+");
    }

    static AdError invalid(String placementId) {
        return new AdError("Invalid placement id: " + placementId);
    }

    /** Posts what the SDK would report later on the main thread. */
    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
