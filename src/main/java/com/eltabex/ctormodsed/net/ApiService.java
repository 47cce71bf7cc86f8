/*
 * Builds and runs the app's catalog, comment, ad-setting and notification requests. GET calls go
 * through fetchUrl, which wraps the raw body in an ApiResponse, and buildUrl appends query
 * parameters; POST calls go through ApiClient.post with a JSON body. On a status-1 response each
 * method replaces the raw body with its own result: parseData for catalog GETs, parseResult for
 * POST replies, a list for minions and "OK" for ad settings. A parse failure turns the response
 * into a failure. fetchAdSettings also writes the ad ids into Prefs.
 */
package com.eltabex.ctormodsed.net;

import android.content.Context;

import com.eltabex.ctormodsed.MyApplication;
import com.eltabex.ctormodsed.ads.AdConfig;
import com.eltabex.ctormodsed.constants.AdKeys;
import com.eltabex.ctormodsed.constants.MinionKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.core.lib.http.HttpClient;
import base.core.lib.http.HttpConfig;
import base.core.lib.model.ParamObject;
import base.core.lib.util.JsonParser;

public class ApiService {

    public static ApiResponse getCategories() {
        ApiResponse res = fetchUrl("http://catalog.example/category.php");
        // The body is parsed only on status 1; any other status is returned as fetchUrl set it.
        if (res.getStatus() == 1) {

            try {
                res.setResult(JsonParser.parseData(res.getBody()));
            } catch (Exception e) {
                e.printStackTrace();
                res.setFailure();
                MyApplication.getInstance().logException(e);
            }
        }
        return res;
    }

    public static ApiResponse fetchAdSettings(Context context) {
        String urlSetting = "http://config.example/setting/admob/get_adsid.php?app_id=com.eltabex.ctormodsed";
        ApiResponse res = fetchUrl(urlSetting);

        if (res.getStatus() == 1) {
            try {
                // The body is parsed into two separate JSONObjects, one handed to
                // AdConfig.saveConfig and one read below; a malformed body throws here, before any
                // Prefs write.
                AdConfig.saveConfig(new JSONObject(res.getBody()), context);
                JSONObject adSettings = new JSONObject(res.getBody());

                String list_ads = adSettings.optString("list_ads", "");
                // An absent or empty "list_ads", or the literal text "null", means the AdMob
                // fields sit on the top-level object; otherwise "list_ads" holds a JSON array
                // string with one entry per ad network.
                if (list_ads.isEmpty() || list_ads.equals("null")) {
                    // có 1 type
                    Prefs.setAdmobAppId(context, adSettings.optString(AdKeys.APP_ID, ""));
                    Prefs.setAdUnitFirst(context, adSettings.optString(AdKeys.UNIT_FIRST, ""));
                    Prefs.setAdUnitSecond(context, adSettings.optString(AdKeys.UNIT_SECOND, ""));
                    Prefs.setAdUnitThird(context, adSettings.optString(AdKeys.UNIT_THIRD, ""));
                } else {
                    //có nhiều type
                    JSONArray jsonArray = new JSONArray(list_ads);

                    // Entries are written in array order, so when two entries map to the same
                    // network the later one's ids overwrite the earlier. Any type other than
                    // "admob", including a missing type, is stored as the fan ids.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String type = object.optString(AdKeys.TYPE, "");


                        if (type.equals("admob")) {
                            // lưu type admob
                            Prefs.setAdmobAppId(context, object.optString(AdKeys.APP_ID, ""));
                            Prefs.setAdUnitFirst(context, object.optString(AdKeys.UNIT_FIRST, ""));
                            Prefs.setAdUnitSecond(context, object.optString(AdKeys.UNIT_SECOND, ""));
                            Prefs.setAdUnitThird(context, object.optString(AdKeys.UNIT_THIRD, ""));

                        } else {
                            // lưu type fan
                            Prefs.setFanAppId(context, object.optString(AdKeys.APP_ID, ""));
                            Prefs.setBannerFan(context, object.optString(AdKeys.UNIT_FIRST, ""));
                            Prefs.setFullFan(context, object.optString(AdKeys.UNIT_SECOND, ""));
                            Prefs.setVideoFan(context, object.optString(AdKeys.UNIT_THIRD, ""));
                        }
                    }
                }
                // On success the body is replaced by the fixed string "OK"; callers get the saved
                // ids only through Prefs.
                res.setResult("OK");
            } catch (Exception e) {
                e.printStackTrace();
                res.setFailure();
                MyApplication.getInstance().logException(e);
            }
        }
        return res;
    }

    public static ApiResponse getComments(ParamObject parram) {
        // The fixed query already contains "?", so buildUrl joins the params with "&".
        ApiResponse res = fetchUrl(buildUrl("http://catalog.example/api.php?comment&pid=1", parram));
        if (res.getStatus() == 1) {

            try {
                res.setResult(JsonParser.parseData(res.getBody()));
            } catch (Exception e) {
                e.printStackTrace();
                res.setFailure();
                MyApplication.getInstance().logException(e);
            }
        }
        return res;
    }


    /**
     * Runs a GET after setting a freshly built default HttpConfig, so a JSON content type set by
     * an earlier ApiClient.post is not reused. A null reply becomes a "no response" ApiResponse;
     * anything else, even an empty string, is stored as the raw body.
     */
    private final static ApiResponse fetchUrl(String url) {
        HttpClient connection = HttpClient.getInstance();
        connection.setConfig(new HttpConfig.Builder().build());
        String respone = connection.get(url);

        ApiResponse res = new ApiResponse();

        if (respone == null) {
            res.setNoResponse();
        } else {
            res.setResult(respone);
        }

        return res;
    }

    public static String buildUrl(String base, ParamObject parram) {
        return parram == null ? base : (base + (base.contains("?") ? "&" : "?") + parram.toQueryString());
    }

    public static ApiResponse getCategoryFiltered(ParamObject parram) {
        ApiResponse res = fetchUrl(buildUrl("http://catalog.example/category.php", parram));
        if (res.getStatus() == 1) {

            try {
                res.setResult(JsonParser.parseData(res.getBody()));
            } catch (Exception e) {
                e.printStackTrace();
                res.setFailure();
                MyApplication.getInstance().logException(e);
            }
        }
        return res;
    }

    public static ApiResponse getNotifications(ParamObject parram) {
        ApiResponse res = ApiClient.getInstance().post("http://notify.example/api/notification", parram);

        // A non-1 status is returned untouched, so the caller sees the error that ApiClient set.
        if (res.getStatus() != 1) {
            return res;
        }

        String body = res.getBody();
        try {
            // Only JSONException is caught here; any other exception from parseResult propagates
            // to the caller.
            res.setResult(JsonParser.parseResult(body));
        } catch (JSONException e) {
            e.printStackTrace();
            res.setFailure();
        }
        return res;
    }

    public static ApiResponse saveComment(ParamObject parram) {
        ApiResponse res = ApiClient.getInstance().post("http://catalog.example/api.php?savecomment", parram);

        if (res.getStatus() != 1) {
            return res;
        }

        String body = res.getBody();
        try {
            // Here any exception from parsing is caught and turns into failure.
            res.setResult(JsonParser.parseResult(body));
        } catch (Exception e) {
            e.printStackTrace();
            res.setFailure();
        }
        return res;
    }

    public static ApiResponse postLike(ParamObject parram) {
        ApiResponse res = ApiClient.getInstance().post("http://catalog.example/api.php?reaction=like&pid=1", parram);
        if (res.getStatus() != 1) {
            return res;
        }

        String body = res.getBody();
        try {
            res.setResult(JsonParser.parseResult(body));
        } catch (JSONException e) {
            e.printStackTrace();
            res.setFailure();
        }

        return res;
    }

    public static ApiResponse getPostCount(ParamObject parram) {
        ApiResponse res = ApiClient.getInstance().post("http://catalog.example/api.php?postcount=view&pid=1", parram);
        if (res.getStatus() != 1) {
            return res;
        }

        String body = res.getBody();
        try {
            res.setResult(JsonParser.parseResult(body));
        } catch (JSONException e) {
            e.printStackTrace();
            res.setFailure();
        }

        return res;
    }


    public static ApiResponse getMinions(ParamObject parram) {
        ApiResponse res = fetchUrl(buildUrl("http://catalog.example/api.php?s=minion", parram));

        if (res.getStatus() != 1) {
            return res;
        }

        String body = res.getBody();
        try {
            // The body must be a top-level JSON array; an object or invalid JSON raises
            // JSONException and fails the response. JsonParser.toList converts the array into the
            // list that becomes the result.
            JSONArray jsonArray = new JSONArray(body);
            ArrayList<ParamObject> arrayList = JsonParser.toList(jsonArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                ParamObject item = new ParamObject();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                item.putString(MinionKeys.NAME, jsonObject.getString(MinionKeys.NAME));
                item.putString(MinionKeys.ID, jsonObject.getString(MinionKeys.ID));
            }

            res.setResult(arrayList);
        } catch (JSONException e) {
            e.printStackTrace();
            res.setFailure();
        }
        return res;
    }

    public static ApiResponse getFeatured(ParamObject parram) {
        ApiResponse res = fetchUrl("http://catalog.example/category.php?cat=5");
        if (res.getStatus() == 1) {

            try {
                res.setResult(JsonParser.parseData(res.getBody()));
            } catch (Exception e) {
                e.printStackTrace();
                res.setFailure();
                MyApplication.getInstance().logException(e);
            }
        }
        return res;
    }

}
