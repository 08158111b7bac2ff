package com.valsaro.chat.network

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Passes the service class, the optional Retrofit builder, the OkHttp client and the base URL
 * straight to BaseApiClient.
 */
class ChatApiClient constructor(
    retrofitBuilder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    iEnvironment: IEnvironment
) : BaseApiClient<ChatApiService>(
    ChatApiService::class.java,
    retrofitBuilder,
    okHttpClient,
    // The back end named by the tworld.backend.url system property when it is set; otherwise both
    // environments resolve to the same base URL
    System.getProperty("tworld.backend.url") ?: if (iEnvironment.isTestEnvironment()) "https://chat-api.example/bff-proxy/prd03/"
    else "https://chat-api.example/bff-proxy/prd03/"
)
