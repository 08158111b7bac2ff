package com.valsaro.core.errorhandling.data.remote

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the service for global error content. Retrofit requires the base URL to end with a slash
 * so relative paths resolve under it.
 */
class GlobalErrorsApiClient(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    iEnvironment:IEnvironment

) : BaseApiClient<GlobalErrorsApiService>(
    serviceClass = GlobalErrorsApiService::class.java,
    retrofitBuilder = retrofitBuilder,
    okHttpClient = okHttpClient,
    // The back end named by the tworld.backend.url system property when it is set; otherwise the
    // production URL.
    baseUrl = System.getProperty("tworld.backend.url") ?: "https://api.example/twdbff-tworld-bff-proxy/prd03/"
)
