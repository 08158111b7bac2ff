/*
 * Sets up a BaseApiClient for PaymentApiService with the builder, the OkHttp client, the
 * environment's base URL and the extra interceptors spread as varargs. It also keeps a
 * CacheManager that PaymentRepository passes to performApiRequest.
 */
package com.valsaro.payment.data

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.IEnvironment

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

class PaymentApiClient(
    builder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    iEnvironment: IEnvironment,
    extraInterceptors: Array<Interceptor>,
    val cacheManager: CacheManager
) : BaseApiClient<PaymentApiService>(
    PaymentApiService::class.java,
    builder,
    okHttpClient,
    iEnvironment.getBaseUrl(),
    *extraInterceptors
)
