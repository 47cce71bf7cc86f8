package com.eltabex.ctormodsed.constants;

/**
 * Field names of the ad-settings answer, and of each entry of its list_ads.
 */
public class AdKeys {
    public static final String APP_ID = "app_id";
    /**
     * Units one to three are banner, interstitial and rewarded video.
     */
    public static final String UNIT_FIRST = "banner";
    public static final String UNIT_SECOND = "full";
    public static final String UNIT_THIRD = "video";
    public static final String TYPE = "type";
}
