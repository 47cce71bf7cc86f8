/* Stand-in for the Audience Network SDK's banner view (see AudienceNetworkAds): an empty view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    private final String placementId;
    private AdListener listener;

    /**
     * The size is ignored here, unlike the SDK, whose banner takes its height from it.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = AudienceNetworkAds.fills(placementId);
        AudienceNetworkAds.post(() -> {
            if (listener == null) return;
            if (filled) listener.onAdLoaded(this);
            else listener.onError(this, AudienceNetworkAds.invalid(placementId));
        });
    }
}
