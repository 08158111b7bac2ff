package com.evdedex.infra.network.http.body;

public interface HttpRequestBody {
    Object get();

    boolean isRepeatable();

    String getContentType();

    default boolean isString() {
        return get() instanceof String;
    }
}
