/*
 * Binds ScamShieldApiInterface to BaseApiClient. The optional Retrofit builder, the OkHttp client,
 * the base URL and any extra interceptors are passed to it unchanged.
 */
package com.meldalio.tworld.scamshield.network

import com.meldalio.tworld.twcore.network.BaseApiClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ScamShieldApiClient (builder: Retrofit.Builder?,
                                    okHttpClient: OkHttpClient, baseUrl: String,
                                    vararg extra: Interceptor
) : BaseApiClient<ScamShieldApiInterface>(ScamShieldApiInterface::class.java, builder,
    okHttpClient, baseUrl, *extra)
