/*
 * Working replacement of base.core.lib.model.ParamObject, written from its callers in this project:
 * named values sent as a JSON body or as a URL query.
 */
package base.core.lib.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

public class ParamObject {

    private final JSONObject values;

    public ParamObject() {
        this(new JSONObject());
    }

    public ParamObject(JSONObject values) {
        this.values = values;
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putNumber(String key, int value) {
        put(key, value);
    }

    public void putNumber(String key, long value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject toJson() {
        return values;
    }

    public String toQueryString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(values.optString(key), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
