/*
 * Wires the feature-flag network client and repository into the Hilt singleton graph, so one
 * instance of each is shared across the app. The repository provider takes the client built by the
 * first provider, together with local storage and the auth provider. It then exposes that
 * repository only through the FeatureFlagsRepository interface.
 */
package com.valsaro.core.featureflags.di

import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.featureflags.data.remote.FeatureFlagsApiClient
import com.valsaro.core.featureflags.data.repository.FeatureFlagsRepositoryImpl
import com.valsaro.core.featureflags.domain.repository.FeatureFlagsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class FeatureFlagsModule {

    @Provides
    @Singleton
    fun providesFeatureFlagsApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): FeatureFlagsApiClient = FeatureFlagsApiClient(retrofitBuilder, okHttpClient, environment)

    /**
     * Callers inject FeatureFlagsRepository rather than the implementation class, so the
     * implementation can change here without touching them.
     */
    @Provides
    @Singleton
    fun providesFeatureFlagsRepository(
        apiClient: FeatureFlagsApiClient,
        appLocalStorage: AppLocalStorage,
        authServiceProvider: AuthServiceProvider
    ): FeatureFlagsRepository = FeatureFlagsRepositoryImpl(apiClient, appLocalStorage, authServiceProvider)
}
