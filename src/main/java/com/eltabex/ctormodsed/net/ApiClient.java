/*
 * Sends JSON POST requests and wraps each reply in an ApiResponse. post builds a config with a
 * JSON content type, serializes the ParamObject to a JSON string and hands both to postRequest.
 * postRequest sets that config on the HTTP client and posts, then marks the response as "no
 * response" on a null reply or stores the raw body otherwise.
 */
package com.eltabex.ctormodsed.net;

import base.core.lib.http.HttpClient;
import base.core.lib.http.HttpConfig;
import base.core.lib.model.ParamObject;

public class ApiClient {
    private static ApiClient instance = null;

    private ApiClient() {

    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private final ApiResponse postRequest(HttpConfig config, String url, String parram) {
        ApiResponse res = new ApiResponse();
        HttpClient connection = HttpClient.getInstance();
        connection.setConfig(config);
        String response = connection.post(url, parram);
        if (response == null) {
            res.setNoResponse();
        } else {
            res.setResult(response);
        }
        return res;
    }

    public final ApiResponse post(String url, ParamObject parram) {
        HttpConfig.Builder builder = new HttpConfig.Builder();
        builder.setContentType("application/json");
        // parram must be non-null, since toJson is called on it directly.
        return postRequest(builder.build(), url, parram.toJson().toString());
    }

}
