package com.valsaro.core.featureflags.data.remote

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * API client for fetching feature flags from the remote service.
 *
 * @param builder Retrofit Builder instance.
 * @param okHttpClient OkHttpClient instance.
 */
class FeatureFlagsApiClient(
    builder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    iEnvironment: IEnvironment
) : BaseApiClient<FeatureFlagsApiService>(
    FeatureFlagsApiService::class.java,
    builder,
    okHttpClient,
    // The back end named by the tworld.backend.url system property when it is set; otherwise the
    // production URL. It ends in "/" so Retrofit resolves the relative GET path beneath it.
    System.getProperty("tworld.backend.url") ?: "https://bff-proxy.example/bff-proxy/prd03/"
)
