/*
 * Builds the Retrofit client for SyncUpApiService. It passes the builder, the OkHttp client, the
 * base URL, the spread extra interceptors and the optional error interceptor straight to
 * BaseApiClient, and adds nothing of its own.
 */
package com.meldalio.tworld.connect.data.remote.syncup.api

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class SyncUpApiClient constructor(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    extraInterceptors: Array<Interceptor>,
    apiErrorInterceptor: APIErrorInterceptor?,
) : BaseApiClient<SyncUpApiService>(
    SyncUpApiService::class.java,
    retrofitBuilder,
    okHttpClient,
    baseUrl,
    *extraInterceptors,
    apiErrorInterceptor = apiErrorInterceptor
)
