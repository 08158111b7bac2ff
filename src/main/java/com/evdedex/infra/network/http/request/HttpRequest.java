package com.evdedex.infra.network.http.request;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.otel.LPTraceType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class HttpRequest {

    public enum Method { GET, HEAD, POST, PUT }

    private final String url;
    private final Method method;
    private final LPTraceType telemetryType;
    private final List<Pair<String, String>> headers = new ArrayList<>();
    private List<String> pinningKeys = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private int connectionTO = 30000;
    public ICallback<String, Exception> httpRequestListener;
    public HttpRequestBody requestBody;

    protected HttpRequest(String url, Method method, LPTraceType telemetryType) {
        this.url = url;
        this.method = method;
        this.telemetryType = telemetryType;
    }

    public String getUrl() {
        return url;
    }

    public String getCompleteUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public LPTraceType getTelemetryType() {
        return telemetryType;
    }

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.add(new Pair<>(name, value));
    }

    public void setHeaders(List<?> newHeaders) {
        headers.clear();
        if (newHeaders != null) {
            for (Object header : newHeaders) {
                Pair<?, ?> pair = (Pair<?, ?>) header;
                addHeader((String) pair.getFirst(), (String) pair.getSecond());
            }
        }
    }

    public List<String> getPinningKeys() {
        return pinningKeys;
    }

    public void setCertificatePinningKeys(List<String> keys) {
        pinningKeys = keys == null ? new ArrayList<>() : keys;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getConnectionTO() {
        return connectionTO;
    }

    public void setConnectionTO(int connectionTO) {
        this.connectionTO = connectionTO;
    }

    public int getTimeout() {
        return connectionTO;
    }

    public HttpRequestBody getBody() {
        return requestBody;
    }

    public void setBody(HttpRequestBody body) {
        requestBody = body;
    }

    public ICallback<String, Exception> getCallback() {
        return httpRequestListener;
    }

    public void setCallback(ICallback<String, Exception> callback) {
        httpRequestListener = callback;
    }

    public ICallback<String, Exception> getListener() {
        return httpRequestListener;
    }

    public void onSuccess(Response response) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? null : body.string();
        if (httpRequestListener != null) {
            httpRequestListener.onSuccess(text);
        }
    }

    public void onFailure(Exception e) {
        if (httpRequestListener != null) {
            httpRequestListener.onError(e);
        }
    }
}
