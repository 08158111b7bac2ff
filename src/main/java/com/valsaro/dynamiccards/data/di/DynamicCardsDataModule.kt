/*
 * Hilt module in the singleton component that builds the dynamic cards API client from injected
 * Retrofit, OkHttp and environment bindings, then wraps that client in the repository
 * implementation. Each client receives a new APIErrorInterceptor built around the analytics
 * helper, and the repository provider takes the client provider's result as its input.
 */
package com.valsaro.dynamiccards.data.di

import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.dynamiccards.data.remote.DynamicCardsApiClient
import com.valsaro.dynamiccards.data.repository.DynamicCardsRepositoryImpl
import com.valsaro.dynamiccards.domain.repository.DynamicCardsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class DynamicCardsDataModule {

    /**
     * Unscoped, so Hilt runs this on every injection, creating a fresh client and interceptor each
     * time.
     */
    @Provides
    fun providesContextualContentApiClient(
        builder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        analyticsHelper: IAnalyticsHelper
    ): DynamicCardsApiClient =
        DynamicCardsApiClient(builder, okHttpClient, environment, APIErrorInterceptor(analyticsHelper))

    @Provides
    fun providesDynamicCardsRepository(contentApiClient: DynamicCardsApiClient): DynamicCardsRepository =
        DynamicCardsRepositoryImpl(contentApiClient)
}
