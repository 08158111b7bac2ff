/*
 * Binds ProfileApiService to the shared BaseApiClient, passing the Retrofit builder, OkHttp
 * client, base URL and interceptors straight through.
 */
package com.pelvimex.userprofile.api

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The spread hands each extra interceptor over as its own vararg element; an empty array adds
 * none.
 */
class ProfileApiClient(
    builder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    extraInterceptors: Array<Interceptor>,
    errorInterceptor: APIErrorInterceptor?
) : BaseApiClient<ProfileApiService>(
    ProfileApiService::class.java,
    builder,
    okHttpClient,
    baseUrl,
    *extraInterceptors,
    apiErrorInterceptor = errorInterceptor
)
