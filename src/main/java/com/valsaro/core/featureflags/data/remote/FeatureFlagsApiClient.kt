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
    // The environment is queried before the base client is built; the base URL is the same for every environment.
    run {
        /**
         * The environment call's result is discarded; run yields the last string. It ends in "/"
         * so Retrofit resolves the relative GET path beneath it.
         */
        iEnvironment.currentEnvironment()
        "https://bff-proxy.example/bff-proxy/prd03/"
    }
)
