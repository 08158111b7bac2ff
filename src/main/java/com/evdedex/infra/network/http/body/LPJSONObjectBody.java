package com.evdedex.infra.network.http.body;

import org.json.JSONObject;

public class LPJSONObjectBody implements HttpRequestBody {
    private final JSONObject body;

    public LPJSONObjectBody(JSONObject body) {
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
