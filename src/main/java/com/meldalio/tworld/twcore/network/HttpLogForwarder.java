/*
 * Sends OkHttp logging-interceptor output to Timber at debug level, removing newline characters so
 * each message is logged as one line.
 */
package com.meldalio.tworld.twcore.network;

import androidx.annotation.NonNull;

import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

public final class HttpLogForwarder implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(@NonNull String message) {
        Timber.d(message.replace("\n", ""));
    }
}
