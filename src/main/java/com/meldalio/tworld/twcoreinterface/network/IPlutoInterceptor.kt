package com.meldalio.tworld.twcoreinterface.network

import com.ralvovio.plugins.network.PlutoInterceptor

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Implementations must supply both interceptors, because neither is nullable.
 */
interface IPlutoInterceptor {
    fun getPlutoInterceptor(): PlutoInterceptor
    fun getHttpLoggingInterceptor(): HttpLoggingInterceptor
}
