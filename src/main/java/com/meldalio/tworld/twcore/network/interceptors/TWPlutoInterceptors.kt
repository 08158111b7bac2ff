package com.meldalio.tworld.twcore.network.interceptors

import com.ralvovio.plugins.network.PlutoInterceptor
import com.meldalio.tworld.twcoreinterface.network.IPlutoInterceptor
import okhttp3.logging.HttpLoggingInterceptor

class TWPlutoInterceptors : IPlutoInterceptor {
    override fun getPlutoInterceptor() = PlutoInterceptor()

    /**
     * The empty logger drops every line, and level NONE means no request or response details are
     * logged anyway.
     */
    override fun getHttpLoggingInterceptor() = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { }).apply {
        level = HttpLoggingInterceptor.Level.NONE
    }
}
