/*
 * Hilt provider that builds one app-wide CampaignApiClient from the shared Retrofit builder and
 * OkHttp client. The environment supplies the base URL, read once when the client is created, and
 * is also kept on the client as iEnvironment. The analytics helper is wrapped in a new
 * APIErrorInterceptor and handed to the client.
 */
package com.meldalio.tworld.campaign.network

import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Installed in SingletonComponent: the campaign client at the environment's base URL.
 */
@Module
@InstallIn(SingletonComponent::class)
class CampaignNetworkModule {

    @Provides
    @Singleton
    fun providesCampaignNetworkModule(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        analyticsHelper: IAnalyticsHelper
    ): CampaignApiClient = CampaignApiClient(
        retrofitBuilder,
        okHttpClient,
        environment.getBaseUrl(),
        environment,
        APIErrorInterceptor(analyticsHelper)
    )
}
