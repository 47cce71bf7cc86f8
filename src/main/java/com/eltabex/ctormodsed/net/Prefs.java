/*
 * Reads and writes app settings through PrefsUtil under fixed key strings, usually as a getter and
 * setter pair per key. ApiService.fetchAdSettings fills the AdMob and fan ad ids.
 * RequestTask.pushDeviceInfo reads the last message id, time, request status, shown link, id token
 * and device id to build its payload. Each getter passes PrefsUtil a default for when the key is
 * unset.
 */
package com.eltabex.ctormodsed.net;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Calendar;

import base.core.lib.util.PrefsUtil;

public class Prefs {

    public static void setInstall(Context context, int id_install) {
        // Stored under the key "intall"; getInstall reads the same key and returns 0 before the
        // first save.
        PrefsUtil.save("intall", id_install, context);
    }

    public static int getInstall(Context context) {
        return PrefsUtil.getInt("intall", context, 0);
    }

    public static void setAdmobAppId(Context context, String appAdId) {
        PrefsUtil.save("ADMOB_APP_ID", appAdId, context);
    }

    public static void setFanAppId(Context context, String appAdId) {
        PrefsUtil.save("app_id_fan", appAdId, context);
    }

    public static void setOneSignalId(Context context, String onesignalId) {
        PrefsUtil.save("id_onesignal", onesignalId, context);
    }

    public static String getOneSignalId(Context context) {
        return PrefsUtil.getString("id_onesignal", context, "");
    }

    public static String getAdUnitFirst(Context context) {
        // When no id has been saved the default is the key text itself, "ADMOB_UNIT_ID_1", not an
        // empty string, so an unset id can't be spotted by emptiness; the other ad getters below
        // follow the same pattern.
        return PrefsUtil.getString("ADMOB_UNIT_ID_1", context, "ADMOB_UNIT_ID_1");
    }

    public static void setAdUnitFirst(Context context, String id) {
        PrefsUtil.save("ADMOB_UNIT_ID_1", id, context);
    }

    public static String getBannerFan(Context context) {
        return PrefsUtil.getString("banner_fan", context, "banner_fan");
    }


    public static void setBannerFan(Context context, String id) {
        PrefsUtil.save("banner_fan", id, context);
    }

    public static String getAdUnitSecond(Context context) {
        return PrefsUtil.getString("ADMOB_UNIT_ID_2", context, "ADMOB_UNIT_ID_2");
    }


    public static void setAdUnitSecond(Context context, String id) {
        PrefsUtil.save("ADMOB_UNIT_ID_2", id, context);
    }

    public static String getFullFan(Context context) {
        return PrefsUtil.getString("full_fan", context, "full_fan");
    }


    public static void setFullFan(Context context, String id) {
        PrefsUtil.save("full_fan", id, context);
    }


    public static String getAdUnitThird(Context context) {
        return PrefsUtil.getString("ADMOB_UNIT_ID_3", context, "ADMOB_UNIT_ID_3");
    }


    public static void setAdUnitThird(Context context, String id) {
        PrefsUtil.save("ADMOB_UNIT_ID_3", id, context);
    }

    public static String getVideoFan(Context context) {
        return PrefsUtil.getString("video_fan", context, "video_fan");
    }


    public static void setVideoFan(Context context, String id) {
        PrefsUtil.save("video_fan", id, context);
    }

    public static void setIdToken(Context context, String idToken) {
        PrefsUtil.save("id_token", idToken, context);
    }

    public static String getIdToken(Context context) {
        return PrefsUtil.getString("id_token", context, "");
    }

    public static String getTypeCatId(Context context) {
        // Same key-as-default rule: an unset value reads back as "TYPE_CAT_ID".
        return PrefsUtil.getString("TYPE_CAT_ID", context, "TYPE_CAT_ID");
    }

    public static String getAppApkId(Context context) {
        return PrefsUtil.getString("id_app_apk", context, "");
    }

    public static String getLinkShow(Context context) {
        return PrefsUtil.getString("link_show", context, "");
    }

    public static void setLinkShow(Context context, String link_show) {
        PrefsUtil.save("link_show", link_show, context);
    }

    public static String getLinkApk(Context context) {
        return PrefsUtil.getString("link_apk", context, "");
    }

    public static String getLinkOneSignal(Context context) {
        return PrefsUtil.getString("link_onesignal", context, "");
    }

    public static void setLiked(String id, Context context, boolean liked) {
        // Each post gets its own boolean key made by prefixing "like", e.g. id "42" uses "like42";
        // isLiked returns false for ids never saved.
        PrefsUtil.save("like" + id, liked, context);
    }

    public static boolean isLiked(String id, Context context) {
        return PrefsUtil.getBoolean("like" + id, context, false);
    }

    /**
     * Starts from the ANDROID_ID and replaces it with the advertising id when that lookup
     * succeeds; any exception leaves the ANDROID_ID in place. The advertising id lookup blocks and
     * throws on the main thread, so call this from background work, as RequestTask.pushDeviceInfo
     * does inside doInBackground.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // prefer the advertising id when it is available
        try {
            deviceId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
        }

        return deviceId;
    }

    public static String getLastMessageId(Context context) {
        // Reads "0" until a message id has been saved.
        return PrefsUtil.getString("lastMessageId", context, "0");
    }

    public static void setLastMessageId(Context context, String newMessageId) {
        PrefsUtil.save("lastMessageId", newMessageId, context);
    }

    public static long getTimeLast(Context context) {
        // With nothing saved the default is the current time, so the first read reports now rather
        // than 0; setTimeLast stores the moment of its own call.
        return PrefsUtil.getLong("time_last", context, Calendar.getInstance().getTimeInMillis());
    }

    public static void setTimeLast(Context context) {
        PrefsUtil.save("time_last", Calendar.getInstance().getTimeInMillis(), context);
    }

    public static String getStatusRequestLast(Context context) {
        // Reads "new" until setStatusRequestLast is called.
        return PrefsUtil.getString("status_request_last", context, "new");
    }

    public static void setStatusRequestLast(Context context, String statusRequestLast) {
        PrefsUtil.save("status_request_last", statusRequestLast, context);
    }
}
