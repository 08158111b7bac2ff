/*
 * Supplies the single BillingApiClient, built from the Retrofit builder and OkHttp client the Hilt
 * graph supplies, plus the IEnvironment base URL.
 */
package com.valsaro.billing.di

import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.billing.network.BillingApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Installed in SingletonComponent: the billing client at the environment's base URL.
 */
@Module
@InstallIn(SingletonComponent::class)
class BillingNetworkModule {

    /**
     * The base URL is read once, when the singleton is created; this client does not pick up later
     * environment changes.
     */
    @Provides
    @Singleton
    fun providesBillingApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): BillingApiClient = BillingApiClient(retrofitBuilder, okHttpClient, environment.getBaseUrl())
}
