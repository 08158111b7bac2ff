package com.evdedex.infra.network.http.request;

import com.evdedex.infra.otel.LPTraceType;

public class HttpPostRequest extends HttpRequest {
    public HttpPostRequest(String url, LPTraceType telemetryType) {
        super(url, Method.POST, telemetryType);
    }
}
