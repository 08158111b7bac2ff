package com.meldalio.tworld.twcore.network;

import androidx.annotation.NonNull;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Lets OkHttp's logging interceptor hand each log line elsewhere.
 */
public final class HttpLogForwarder implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(@NonNull String message) {
        // The message is forwarded unchanged.
        BaseApiClient$getOkHttpClient$httpPlutoLoggingInterceptor$2.log(message);
    }
}
