/*
 * Hilt module in the singleton component that builds the commerce data layer once per application.
 * One provider makes the shared API client from an injected Retrofit builder, an OkHttp client, a
 * base URL and a trace-header interceptor. Another makes a preferences DataStore, which is wrapped
 * in CommerceLocalStorage. The repository providers are built from these two objects: six receive
 * both the local storage and the API client, and three receive only the API client. Every provider
 * is scoped @Singleton, so all repositories share one client and one cache file.
 */
package com.valsaro.commerce.data.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceAccessoriesRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceCartRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceCheckoutRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceProductRepositoryImpl
import com.valsaro.commerce.data.repository.CommercePromotionRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceTradeInRepositoryImpl
import com.valsaro.commerce.data.repository.ProfileRepositoryImpl
import com.valsaro.commerce.data.repository.ProtectionPlanRepositoryImpl
import com.valsaro.commerce.domain.model.CommerceTraceHeaders
import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import com.valsaro.commerce.domain.repository.CommerceCheckoutRepository
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceProfileRepository
import com.valsaro.commerce.domain.repository.CommercePromotionRepository
import com.valsaro.commerce.domain.repository.CommerceRepository
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import com.valsaro.commerce.domain.repository.ProtectionPlanRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CommerceDataModule {

    /**
     * Dagger needs bindings for Retrofit.Builder, OkHttpClient and IEnvironment somewhere in the
     * singleton graph, or the graph fails to compile. The client built here is the single instance
     * passed to every repository provider below.
     */
    @Provides
    @Singleton
    fun providesCommerceApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): CommerceApiClient {
        // Each bound reference evaluates CommerceTraceHeaders.upgrade() once, at this point, and
        // keeps that receiver. Each time the interceptor invokes a reference, it reads workflowId
        // or subWorkflowId from the captured object as it stands then. It never calls upgrade()
        // again.
        return CommerceApiClient(
            retrofitBuilder,
            okHttpClient,
            // The back end named by the tworld.backend.url system property when it is set;
            // otherwise the same base URL is used for every environment.
            System.getProperty("tworld.backend.url") ?: "https://commerce.example/bff-proxy/prd03/",
            CommerceTraceHeadersInterceptor(
                CommerceTraceHeaders.upgrade()::workflowId,
                CommerceTraceHeaders.upgrade()::subWorkflowId
            )
        )
    }

    /**
     * The name qualifier keeps this DataStore<Preferences> apart from any other binding of that
     * type, and consumers must ask for the same name. Singleton scope matters because DataStore
     * allows only one active instance per file in a process.
     */
    @Provides
    @Singleton
    @Named("COMMERCE_DATA_CACHE")
    fun providesDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            // Creates empty preferences when the DataStore file is corrupted, rather than throwing
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceFile = { context.preferencesDataStoreFile("COMMERCE_DATA_CACHE") }
        )

    /**
     * This Json instance ignores unknown keys, so anything decoded through it that carries fields
     * a model lacks is read without a SerializationException.
     */
    @Provides
    @Singleton
    fun providesCommerceLocalStorage(@Named("COMMERCE_DATA_CACHE") dataStore: DataStore<Preferences>): CommerceLocalStorage =
        CommerceLocalStorage(Json { ignoreUnknownKeys = true }, dataStore)

    /**
     * This and the next five providers all receive the same storage and client instances, so every
     * one of them reads and writes the same COMMERCE_DATA_CACHE file.
     */
    @Provides
    @Singleton
    fun providesCommerceRepository(
        localStorage: CommerceLocalStorage,
        apiClient: CommerceApiClient
    ): CommerceRepository = CommerceRepositoryImpl(localStorage, apiClient)

    @Provides
    @Singleton
    fun providesCommerceCartRepository(
        localStorage: CommerceLocalStorage,
        apiClient: CommerceApiClient
    ): CommerceCartRepository = CommerceCartRepositoryImpl(localStorage, apiClient)

    @Provides
    @Singleton
    fun providesCommerceProductRepository(
        localStorage: CommerceLocalStorage,
        apiClient: CommerceApiClient
    ): CommerceProductRepository = CommerceProductRepositoryImpl(localStorage, apiClient)

    @Provides
    @Singleton
    fun providesCommerceTradeInRepository(
        localStorage: CommerceLocalStorage,
        apiClient: CommerceApiClient
    ): CommerceTradeInRepository = CommerceTradeInRepositoryImpl(localStorage, apiClient)

    @Provides
    @Singleton
    fun providesCommerceCheckoutRepository(
        localStorage: CommerceLocalStorage,
        apiClient: CommerceApiClient
    ): CommerceCheckoutRepository = CommerceCheckoutRepositoryImpl(localStorage, apiClient)

    /**
     * Dagger binds by return type, so this provider supplies CommercePromotionRepository whatever
     * its function name says.
     */
    @Provides
    @Singleton
    fun providesPromotionDetailsRepository(
        localStorage: CommerceLocalStorage,
        apiClient: CommerceApiClient
    ): CommercePromotionRepository = CommercePromotionRepositoryImpl(localStorage, apiClient)

    /**
     * This provider and the two that follow depend only on the API client and get no access to the
     * local cache.
     */
    @Provides
    @Singleton
    fun providesCommerceProfileRepository(apiClient: CommerceApiClient): CommerceProfileRepository =
        ProfileRepositoryImpl(apiClient)

    @Provides
    @Singleton
    fun providesCommerceAccessoriesRepository(apiClient: CommerceApiClient): CommerceAccessoriesRepository =
        CommerceAccessoriesRepositoryImpl(apiClient)

    /**
     * As with the profile and accessories bindings, callers receive the ProtectionPlanRepository
     * interface, backed by one shared implementation instance.
     */
    @Provides
    @Singleton
    fun providesProtectionPlanRepository(apiClient: CommerceApiClient): ProtectionPlanRepository =
        ProtectionPlanRepositoryImpl(apiClient)
}
