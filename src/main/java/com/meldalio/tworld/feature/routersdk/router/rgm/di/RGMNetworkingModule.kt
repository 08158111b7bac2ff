/*
 * Provides one shared RGMAPIClient to the app's singleton component, built from the injected
 * Retrofit builder, OkHttp client and retry interceptor. The base URL is read from the environment
 * once, when the client is first created. API errors are passed to an APIErrorInterceptor that is
 * built here around the analytics helper.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.di

import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient
import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMRetryInterceptor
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
 * The remote gateway service's client, on the environment's back end.
 */
@Module
@InstallIn(SingletonComponent::class)
class RGMNetworkingModule {

    @Provides
    @Singleton
    fun provideRGMAPIClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        retryInterceptor: RGMRetryInterceptor,
        analyticsHelper: IAnalyticsHelper
    ): RGMAPIClient = RGMAPIClient(
        retrofitBuilder,
        okHttpClient,
        environment.getBaseUrl(),
        retryInterceptor,
        APIErrorInterceptor(analyticsHelper)
    )
}
