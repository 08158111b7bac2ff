/*
 * Provides one agreement API client per singleton component, built from the shared Retrofit
 * builder, the OkHttp client and the environment's base URL.
 */
package com.valsaro.feature.quarara.di

import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.feature.quarara.network.XecmApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Points the agreement service at the environment's base URL.
 */
@Module
@InstallIn(SingletonComponent::class)
class XecmNetworkModule {

    /**
     * The base URL is read once when this singleton is created, so the existing client keeps the
     * URL it was built with.
     */
    @Provides
    @Singleton
    fun providesXecmApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): XecmApiClient = XecmApiClient(retrofitBuilder, okHttpClient, environment.getBaseUrl())
}
