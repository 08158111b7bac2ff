/*
 * Specializes the shared base API client for the self-care Retrofit interface, passing every
 * constructor argument through unchanged.
 */
package com.meldalio.tworld.selfcare.network.api

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * The Retrofit builder and the error interceptor may both be null, and the base client handles
 * those nulls.
 */
class SelfCareApiClient(
    selfCareNetworkFactory: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    apiErrorInterceptor: APIErrorInterceptor?,
) : BaseApiClient<SelfCareApiInterface>(
    serviceClass = SelfCareApiInterface::class.java,
    retrofitBuilder = selfCareNetworkFactory,
    okHttpClient = okHttpClient,
    baseUrl = baseUrl,
    apiErrorInterceptor = apiErrorInterceptor
)
