/*
 * Registers a PaymentApiClient in Hilt's application-wide component, built from the shared
 * Retrofit builder, OkHttp client, environment and cache manager.
 */
package com.valsaro.payment.di

import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.payment.data.PaymentApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Points the payment service at the environment's base URL.
 */
@Module
@InstallIn(SingletonComponent::class)
class PaymentNetworkModule {

    @Provides
    @Singleton
    fun providesPaymentApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        cacheManager: CacheManager
    ): PaymentApiClient = PaymentApiClient(retrofitBuilder, okHttpClient, environment, arrayOf(), cacheManager)
}
