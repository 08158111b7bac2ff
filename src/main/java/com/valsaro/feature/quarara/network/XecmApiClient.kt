/*
 * Binds the agreement service interface to the shared base API client, using the given Retrofit
 * builder, OkHttp client and base URL.
 */
package com.valsaro.feature.quarara.network

import com.meldalio.tworld.twcore.network.BaseApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class XecmApiClient(
    retrofitBuilder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    baseUrl: String
) : BaseApiClient<XecmApiService>(XecmApiService::class.java, retrofitBuilder, okHttpClient, baseUrl)
