package com.evdedex.infra.network.http.request;

import com.evdedex.infra.otel.LPTraceType;

public class HttpGetRequest extends HttpRequest {
    public HttpGetRequest(String url, LPTraceType telemetryType) {
        super(url, Method.GET, telemetryType);
    }
}
