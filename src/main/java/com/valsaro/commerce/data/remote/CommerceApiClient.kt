/*
 * Builds a client for CommerceApiService by passing its Java class, the Retrofit builder, OkHttp
 * client, base URL and trace-header interceptor to BaseApiClient; the empty body adds nothing
 * further.
 */
package com.valsaro.commerce.data.remote

import com.meldalio.tworld.twcore.network.BaseApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class CommerceApiClient(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    commerceTraceHeadersInterceptor: CommerceTraceHeadersInterceptor,
) :
    BaseApiClient<CommerceApiService>(
        CommerceApiService::class.java,
        retrofitBuilder,
        okHttpClient,
        baseUrl,
        commerceTraceHeadersInterceptor
    ){}
