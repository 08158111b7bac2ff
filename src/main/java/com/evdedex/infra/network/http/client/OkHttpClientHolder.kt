/*
 * Holds the single shared OkHttp client with one-minute default timeouts, 20-second pings,
 * redirects followed and TimeoutInterceptor installed so a request header can override the
 * timeouts. HttpHandler replaces client whenever the certificate pins change.
 */
package com.evdedex.infra.network.http.client

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object OkHttpClientHolder {
    @JvmField
    var client = OkHttpClient.Builder().apply {
        addInterceptor(TimeoutInterceptor())
        pingInterval(20000L, TimeUnit.MILLISECONDS)
    }.run {
        connectTimeout(1L, TimeUnit.MINUTES)
        readTimeout(1L, TimeUnit.MINUTES)
        writeTimeout(1L, TimeUnit.MINUTES)
        followRedirects(true)
        build()
    }
}
