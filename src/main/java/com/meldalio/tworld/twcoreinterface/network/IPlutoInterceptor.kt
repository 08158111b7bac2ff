package com.meldalio.tworld.twcoreinterface.network

import com.ralvovio.plugins.network.PlutoInterceptor

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Implementations must supply both interceptors, because neither property is nullable.
 */
interface IPlutoInterceptor {
    val pluto: PlutoInterceptor
    val logging: HttpLoggingInterceptor
}
