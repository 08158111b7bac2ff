package com.valsaro.prospectexperience.data.di

import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.prospectexperience.data.remote.NetworkPassApiClient
import com.valsaro.prospectexperience.data.repository.NetworkPassTrialRepositoryImpl
import com.valsaro.prospectexperience.domain.repository.NetworkPassTrialRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The Network Pass back end's client (paths are relative to the environment's base URL) and the trial
 * repository over it.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkPassDataModule {

    @Provides
    @Singleton
    fun providesNetworkPassApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): NetworkPassApiClient = NetworkPassApiClient(retrofitBuilder, okHttpClient, environment.getBaseUrl())

    @Provides
    @Singleton
    fun providesNetworkPassTrialRepository(apiClient: NetworkPassApiClient): NetworkPassTrialRepository =
        NetworkPassTrialRepositoryImpl(apiClient)
}
