/*
 * Hilt module in the singleton component that wires the Network Pass data layer. The API client is
 * built once from the injected Retrofit builder, the OkHttp client and the environment's base URL.
 * The trial and content repositories both receive that single client. The content repository is a
 * singleton under its concrete class, and the interface binding returns that same object, so both
 * injection types share one instance. Providers without @Singleton create a new object for each
 * injection.
 */
package com.valsaro.prospectexperience.data.di

import android.content.Context
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import com.valsaro.prospectexperience.data.remote.NetworkPassApiClient
import com.valsaro.prospectexperience.data.remote.config.ConfigRepositoryImpl
import com.valsaro.prospectexperience.data.repository.CommonRepositoryImpl
import com.valsaro.prospectexperience.data.repository.ESimRepositoryImpl
import com.valsaro.prospectexperience.data.repository.FingerPrintRepositoryImpl
import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.data.repository.NetworkPassLocalRepositoryImpl
import com.valsaro.prospectexperience.data.repository.NetworkPassTrialRepositoryImpl
import com.valsaro.prospectexperience.data.utils.security.AESTool
import com.valsaro.prospectexperience.domain.repository.CommonRepository
import com.valsaro.prospectexperience.domain.repository.ConfigRepository
import com.valsaro.prospectexperience.domain.repository.ESimRepository
import com.valsaro.prospectexperience.domain.repository.FingerPrintRepository
import com.valsaro.prospectexperience.domain.repository.NetworkPassContentRepository
import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import com.valsaro.prospectexperience.domain.repository.NetworkPassTrialRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The Network Pass back end's client (paths are relative to the environment's base URL), the trial
 * repository over it, and the content repository (screen texts and the trial and stats calls).
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkPassDataModule {

    /**
     * Unscoped, so each injection point gets its own CommonRepositoryImpl.
     */
    @Provides
    fun provideCommonRepository(): CommonRepository = CommonRepositoryImpl()

    /**
     * The base URL is read from IEnvironment only when this singleton is first created.
     */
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

    /**
     * Scoped on the concrete class so that the interface binding below can hand out this same
     * instance.
     */
    @Provides
    @Singleton
    fun providesNetworkPassContentRepository(
        @ApplicationContext context: Context,
        apiClient: NetworkPassApiClient,
        languageService: LanguageService,
        json: Json
    ): NetworkPassContentRepositoryImpl = NetworkPassContentRepositoryImpl(context, apiClient, languageService, json)

    /**
     * Needs no scope of its own because it returns the singleton implementation instead of
     * constructing one.
     */
    @Provides
    fun providesNetworkPassContentRepositoryInterface(
        repository: NetworkPassContentRepositoryImpl
    ): NetworkPassContentRepository = repository

    /**
     * Unscoped: each injection gets a new NetworkPassLocalRepositoryImpl built from the
     * application context, AppLocalStorage and the debug use case.
     */
    @Provides
    fun providesNetworkPassLocalRepository(
        @ApplicationContext context: Context,
        appLocalStorage: AppLocalStorage,
        debugUseCase: GetDebugUseCase
    ): NetworkPassLocalRepository = NetworkPassLocalRepositoryImpl(context, appLocalStorage, debugUseCase)

    @OptIn(ExperimentalSerializationApi::class)
    @Provides
    fun providesConfigRepository(@ApplicationContext context: Context, json: Json): ConfigRepository =
        ConfigRepositoryImpl(context, json)

    /**
     * The ConfigRepository passed in comes from the unscoped provider above, so each fingerprint
     * repository gets its own config repository instance.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Provides
    fun providesFingerPrintRepository(
        @ApplicationContext context: Context,
        configRepository: ConfigRepository
    ): FingerPrintRepository = FingerPrintRepositoryImpl(context, configRepository)

    /**
     * A new AESTool is built for each injection, always with the application context.
     */
    @Provides
    fun providesAESTool(@ApplicationContext context: Context): AESTool = AESTool(context)

    /**
     * Hilt builds ESimRepositoryImpl through its own injectable constructor; this provider only
     * exposes that instance as ESimRepository.
     */
    @Provides
    fun providesESimRepository(eSimRepository: ESimRepositoryImpl): ESimRepository = eSimRepository
}
