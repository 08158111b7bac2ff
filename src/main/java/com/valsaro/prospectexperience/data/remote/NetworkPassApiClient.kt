/*
 * Binds NetworkPassApiService to the given base URL, OkHttp client and nullable Retrofit builder
 * through BaseApiClient, adding no members of its own.
 */
package com.valsaro.prospectexperience.data.remote

import com.meldalio.tworld.twcore.network.BaseApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class NetworkPassApiClient(
    builder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    baseUrl: String
) : BaseApiClient<NetworkPassApiService>(
    NetworkPassApiService::class.java,
    builder,
    okHttpClient,
    baseUrl = baseUrl
)
