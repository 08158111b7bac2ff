/*
 * Provides the single app-wide self-care API client through Hilt, built from the shared Retrofit
 * builder, the OkHttp client and the environment's base URL.
 */
package com.meldalio.tworld.selfcare.di

import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class SelfCareNetworkModule {

    /**
     * The base URL is read once, when the singleton is first created, and null is passed for the
     * error interceptor.
     */
    @Provides
    @Singleton
    fun provideSelfCareAPIClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): SelfCareApiClient = SelfCareApiClient(retrofitBuilder, okHttpClient, environment.getBaseUrl(), null)
}
