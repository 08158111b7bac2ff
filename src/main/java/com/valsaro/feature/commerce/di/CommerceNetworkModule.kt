/*
 * Supplies the commerce API client to the dependency graph, built from shared networking pieces.
 */
package com.valsaro.feature.commerce.di

import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.feature.commerce.network.CommerceApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Bindings installed here live in the application-wide SingletonComponent; the service is reached
 * at the environment's base URL.
 */
@Module
@InstallIn(SingletonComponent::class)
class CommerceNetworkModule {

    @Provides
    @Singleton
    fun providesCommerceApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        cacheManager: CacheManager
    ): CommerceApiClient = CommerceApiClient(retrofitBuilder, okHttpClient, environment.getBaseUrl(), cacheManager)
}
