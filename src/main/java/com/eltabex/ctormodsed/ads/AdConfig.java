/*
 * Holds ad, product and subscription settings as one JSON object saved in shared preferences under
 * "dataAds" by saveConfig. Every getter reparses that text through getConfig, so a newly saved
 * config takes effect at once and a missing or unparsable one gives each getter its default. The
 * name timeShowContentKey is used twice: as the config field giving an interval in minutes, and as
 * the preference holding the last content time that saveContentTime writes and shouldShowContent
 * reads.
 */
package com.eltabex.ctormodsed.ads;

import android.content.Context;

import lib.common.core.storage.SharedPrefsHelper;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    public static AdConfig instance;
    public static String timeShowAdsKey = "timeShowAds";
    public static String timeShowContentKey = "time_show_content";
    Context context;
    private String loaderTag = "AdmobLoader";


    /**
     * The context passed on the first call is kept for all later calls.
     */
    public static AdConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfig(context);
        }
        return instance;
    }

    public AdConfig(Context context) {
        this.context = context;
    }

    public static void saveConfig(JSONObject jsonObject, Context context){
        SharedPrefsHelper.putString("dataAds", jsonObject.toString(), context);

    }
    public static long getTimeShowContent(Context context) {

        // With no saved time this returns the current time, so shouldShowContent finds a delta
        // near zero and returns false for any positive interval.
        return SharedPrefsHelper.getLong(timeShowContentKey, context, Calendar.getInstance().getTimeInMillis());

    }

    public boolean shouldShowContent() {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        long timeDelta = currentTime - getTimeShowContent(context);

        // Example: content saved 90000 ms ago with a 1-minute interval (60000 ms) gives true,
        // while exactly 60000 ms gives false because the test is strict.
        if (timeDelta > getShowIntervalMillis())
            return true;
        return false;
    }

    public com.google.android.gms.ads.AdRequest createAdRequest() {
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        builder.addTestDevice("DFC17249978EC5C93A81F721EEF34750");
        return builder.build();

    }

    public JSONObject getConfig() {
        JSONObject configObject = new JSONObject();
        try {
            String data = SharedPrefsHelper.getString("dataAds", context);
            // On a JSONException the empty object is kept, so every getter falls back to its
            // default.
            configObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configObject;
    }

    public String getProductId()  {
        try {
            // optString returns "" when list_product is absent, and new JSONArray("") throws,
            // which ends in the "full_product" fallback. An entry without "disable" counts as
            // disabled. The first entry with disable false wins, and if it has no id the result is
            // "".
            String string = getConfig().optString("list_product", "");
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                boolean disable = object.optBoolean("disable", true);
                if(!disable) {
                    return object.optString("id", "");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "full_product";
    }

    public String getSubscriptionId()  {
        try {
            // This is the same scan as getProductId, over list_sub, returning "month_5dola" when
            // the list is absent, unparsable or has no enabled entry.
            String string = getConfig().optString("list_sub", "");
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                boolean disable = object.optBoolean("disable", true);
                if(!disable) {
                    return object.optString("id", "");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "month_5dola";
    }

    public int getShowIntervalMillis() {
        // The config value is in minutes: 5 gives 5 * 1000 * 60 = 300000 ms, and a missing value
        // gives 60000 ms.
        return getConfig().optInt(timeShowContentKey, 1) * 1000 * 60;
    }

    public boolean isApkEnabled() {
        return getConfig().optBoolean("is_apk", false);

    }

    public boolean isAdsEnabled() {
        return getConfig().optBoolean("is_ads", false);
    }

    public boolean isIapEnabled() {
        return getConfig().optBoolean("iap", false);
    }

    public boolean isInHideEnabled() {
        return getConfig().optBoolean("is_in_hide", false);
    }

    public boolean isLoadAdsEnabled() {
        return getConfig().optBoolean("is_loadads", false);

    }

    public boolean isOutHideEnabled() {
        return getConfig().optBoolean("is_out_hide", false);
    }

    public boolean isProductEnabled() {
        return getConfig().optBoolean("is_product", false);
    }

    public void saveContentTime() {
        SharedPrefsHelper.putLong(timeShowContentKey, Calendar.getInstance().getTimeInMillis(), context);
    }

    public void saveAdsTime() {
        SharedPrefsHelper.putLong(timeShowAdsKey, Calendar.getInstance().getTimeInMillis(), context);
    }

}
