/*
 * Builds one MeshApiClient for the app-wide Hilt component from the injected Retrofit builder,
 * OkHttp client and the environment's base URL.
 */
package com.meldalio.tworld.feature.routersdk.mesh.di

import com.meldalio.tworld.feature.routersdk.mesh.data.api.MeshApiClient
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Hilt module for mesh networking.
 */
@Module
@InstallIn(SingletonComponent::class)
class MeshNetworkingModule {

    /**
     * Singleton scope means Hilt calls this once, so the base URL is read a single time when the
     * client is first built.
     */
    @Provides
    @Singleton
    fun provideMeshAPIClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): MeshApiClient = MeshApiClient(retrofitBuilder, okHttpClient, environment.getBaseUrl(), null)
}
