package com.evdedex.infra.network.http.body;

import org.json.JSONArray;

public class LPJSONArrayBody implements HttpRequestBody {
    private final JSONArray body;

    public LPJSONArrayBody(JSONArray body) {
        this.body = body;
    }

    @Override
    public Object get() {
        return body.toString();
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }
}
