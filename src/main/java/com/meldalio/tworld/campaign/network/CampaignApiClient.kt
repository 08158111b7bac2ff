package com.meldalio.tworld.campaign.network

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreinterface.data.IEnvironment

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * interceptor may be null; only iEnvironment stays readable as a property, the rest goes straight
 * to BaseApiClient.
 */
class CampaignApiClient(
    builder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    val iEnvironment: IEnvironment,
    interceptor: APIErrorInterceptor?
) : BaseApiClient<CampaignApiService>(
    CampaignApiService::class.java,
    builder,
    okHttpClient,
    baseUrl,
    apiErrorInterceptor = interceptor
)
