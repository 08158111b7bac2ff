/*
 * Provides one ChatApiClient for the application component, built from the Retrofit builder, the
 * OkHttp client and the environment configuration, all of which Dagger must be able to supply from
 * the graph.
 */
package com.valsaro.chat.di

import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.chat.network.ChatApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class ChatNetworkingModule {

    @Provides
    @Singleton
    fun providesChatApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        iEnvironment: IEnvironment
    ): ChatApiClient = ChatApiClient(retrofitBuilder, okHttpClient, iEnvironment)
}
