/*
 * Builds the SDK's object graph for Koin, where each single is created once on first request and
 * then shared. A call made through the Retrofit-generated ApiService passes through OkHttp, where
 * the gzip and logging interceptors run as application interceptors and the headers interceptor
 * runs at network level. SecuritySdkModule values are read only when a single is first resolved,
 * so they must be set before anything here is requested, and later changes do not reach instances
 * already built.
 */
package com.valsaro.android.sdk.security.di

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsaro.android.sdk.security.api.AddHeadersInterceptor
import com.valsaro.android.sdk.security.api.ApiService
import com.valsaro.android.sdk.security.api.GzipInterceptor
import com.valsaro.android.sdk.security.api.RemoteDataSource
import com.valsaro.android.sdk.security.auth.FastAkaAuthManager
import com.valsaro.android.sdk.security.auth.FullAkaAuthManager
import com.valsaro.android.sdk.security.auth.IpAuthManager
import com.valsaro.android.sdk.security.connectivity.Connectivity
import com.valsaro.android.sdk.security.main.SecurityAgent
import com.valsaro.android.sdk.security.preferences.SecurityPrefs
import com.valsaro.android.sdk.security.utils.Utility
import com.valsaro.android.sdk.security.utils.UtilityInterface
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Koin definitions for the SDK: networking (logging, headers, gzip, OkHttp, Retrofit),
 * preferences, connectivity, the auth managers and the [SecurityAgent].
 * Configuration values are read from [SecuritySdkModule] when each single is created.
 */
val securitySdkModule = module {
    single<UtilityInterface> { Utility.instance }

    single {
        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            // BODY logs full request and response bodies only when logging is enabled; otherwise
            // BASIC logs just the request and response lines.
            level(
                if (SecuritySdkModule.isLoggingEnabled) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.BASIC
            )
        }
    }

    // Lenient parsing lets the converter accept JSON that strict Gson would reject.
    single { GsonBuilder().setLenient().create() }

    single {
        val loggingInterceptor = get<HttpLoggingInterceptor>()
        val headersInterceptor: AddHeadersInterceptor = get()
        val gzipInterceptor: GzipInterceptor = get()

        // Application interceptors run in the order added, before any network interceptor. The
        // logging interceptor therefore sees the request after gzip's changes but without the
        // headers that AddHeadersInterceptor adds later. Both the connect and read timeouts are 20
        // seconds.
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(gzipInterceptor)
            .addNetworkInterceptor(headersInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }
    single {
        val okHttpClient = get<OkHttpClient>()
        val gson = get<Gson>()

        // Retrofit throws at build time if the endpoint is not a valid URL or its path does not
        // end in a slash.
        Retrofit.Builder()
            .baseUrl(SecuritySdkModule.endpoint)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }
    single { get<Retrofit>().create(ApiService::class.java) }
    single { RemoteDataSource(get()) }
    single {
        GzipInterceptor(
            SecuritySdkModule.applicationCategory,
            SecuritySdkModule.appName,
            SecuritySdkModule.clientId,
            SecuritySdkModule.manufacturer,
            SecuritySdkModule.model,
            SecuritySdkModule.osVersion,
            SecuritySdkModule.appBuildVersion,
            SecuritySdkModule.isGzipEnabled
        )
    }

    // The application context is used so these long-lived singletons never hold an Activity.
    single { SecurityPrefs(androidContext().applicationContext) }
    single { Connectivity(androidContext().applicationContext) }
    single { AddHeadersInterceptor(SecuritySdkModule.applicationCategory) }
    single { IpAuthManager(get(), get(), SecuritySdkModule.clientId, SecuritySdkModule.serviceName) }
    single { FastAkaAuthManager(get(), get(), SecuritySdkModule.clientId, SecuritySdkModule.serviceName) }
    single { FullAkaAuthManager(androidContext(), get(), get(), get(), SecuritySdkModule.clientId, SecuritySdkModule.serviceName) }
    // The cast assumes the Koin context is an Android app. It throws ClassCastException if the
    // application context is not an Application.
    single {
        SecurityAgent(
            androidContext().applicationContext as Application,
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
