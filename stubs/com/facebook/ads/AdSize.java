/* Stand-in for the Audience Network SDK's AdSize (see AudienceNetworkAds). */
package com.facebook.ads;

public class AdSize {

    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
