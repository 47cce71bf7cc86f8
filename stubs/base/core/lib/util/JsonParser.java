/*
 * Working replacement of base.core.lib.util.JsonParser, written from its callers in this project.
 * A list answer is an object whose "data" holds the items; any other answer is one object.
 */
package base.core.lib.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import base.core.lib.model.ParamObject;

public class JsonParser {

    public static ArrayList<ParamObject> toList(JSONArray array) throws JSONException {
        ArrayList<ParamObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new ParamObject(array.getJSONObject(i)));
        }
        return list;
    }

    public static ArrayList<ParamObject> parseData(String body) throws JSONException {
        return toList(new JSONObject(body).getJSONArray("data"));
    }

    public static ParamObject parseResult(String body) throws JSONException {
        return new ParamObject(new JSONObject(body));
    }
}
