/*
 * Registers Hilt bindings in the singleton component. The API client is built from the shared
 * Retrofit builder, OkHttp client and environment. The repository is then built from that client
 * plus app local storage.
 */
package com.valsaro.core.errorhandling.di

import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.core.errorhandling.data.remote.GlobalErrorsApiClient
import com.valsaro.core.errorhandling.data.repository.GlobalErrorsRepositoryImpl
import com.valsaro.core.errorhandling.domain.repository.GlobalErrorsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class ErrorHandlingModule {

    /**
     * Without a scope annotation, each injection of the client builds a new instance.
     */
    @Provides
    fun providesGlobalErrorsApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        iEnvironment: IEnvironment
    ): GlobalErrorsApiClient = GlobalErrorsApiClient(retrofitBuilder, okHttpClient, iEnvironment)

    /**
     * Callers that ask for the GlobalErrorsRepository interface receive a
     * GlobalErrorsRepositoryImpl.
     */
    @Provides
    fun providesGlobalErrorsRepository(
        apiClient: GlobalErrorsApiClient,
        localStorage: AppLocalStorage
    ): GlobalErrorsRepository = GlobalErrorsRepositoryImpl(apiClient, localStorage)
}
