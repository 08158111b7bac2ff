package com.evdedex.infra.network.http.request;

import com.evdedex.infra.otel.LPTraceType;

public class HttpPutRequest extends HttpRequest {
    public HttpPutRequest(String url, LPTraceType telemetryType) {
        super(url, Method.PUT, telemetryType);
    }
}
