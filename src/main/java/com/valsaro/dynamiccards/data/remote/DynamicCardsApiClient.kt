package com.valsaro.dynamiccards.data.remote

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds DynamicCardsApiService through the shared base client. The builder and error interceptor
 * may be null and are passed to it unchanged.
 */
class DynamicCardsApiClient(
    builder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    environment: IEnvironment,
    interceptor: APIErrorInterceptor?
) : BaseApiClient<DynamicCardsApiService>(
    DynamicCardsApiService::class.java,
    builder,
    okHttpClient,
    run {
        // The environment is queried, but the base URL is fixed: the back end named by the
        // tworld.backend.url system property when it is set.
        environment.getCurrentEnvironment()
        System.getProperty("tworld.backend.url") ?: "https://bff.example/bff-proxy/prd03/"
    },
    apiErrorInterceptor = interceptor
)
