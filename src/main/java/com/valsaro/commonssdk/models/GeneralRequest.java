package com.valsaro.commonssdk.models;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class GeneralRequest {
    private final String url;
    private final Map<String, String> headers;
    private final String body;

    public GeneralRequest(String url, Map<String, String> headers, String body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
