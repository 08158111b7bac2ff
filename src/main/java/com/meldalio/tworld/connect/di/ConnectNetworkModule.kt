package com.meldalio.tworld.connect.di

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
class ConnectNetworkModule {

    @Provides
    @Singleton
    fun providesSyncUpApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient
    ): SyncUpApiClient = SyncUpApiClient(
        retrofitBuilder,
        okHttpClient,
        // The back end named by the tworld.backend.url system property when it is set; otherwise
        // the sync-up host.
        System.getProperty("tworld.backend.url") ?: "https://syncup.example/",
        arrayOf(),
        null
    )
}
