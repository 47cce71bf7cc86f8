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

    private final ApiResponse postRequest(HttpConfig headerBuilder, String url, String parram) {
        ApiResponse adsResponse = new ApiResponse();
        HttpClient connection = HttpClient.getInstance();
        connection.setConfig(headerBuilder);
        String response = connection.post(url, parram);
        if (response == null) {
            adsResponse.setNoResponse();
        } else {
            adsResponse.setResult(response);
        }
        return adsResponse;
    }

    public final ApiResponse post(String url, ParamObject parram) {
        HttpConfig.Builder builder = new HttpConfig.Builder();
        builder.setContentType("application/json");
        return postRequest(builder.build(), url, parram.toJson().toString());
    }

}
