package com.valsaro.commerce.data.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.domain.model.CommerceTraceHeaders
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CommerceDataModule {

    /**
     * One client per app process, shared by all injection sites.
     */
    @Provides
    @Singleton
    fun providesCommerceApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): CommerceApiClient {
        // The result is not used; the base URL below is fixed.
        environment.currentEnvironment()
        // Each bound reference calls upgrade() once, when this provider runs; the interceptor then
        // reads workflowId and subWorkflowId from those receivers whenever it invokes them.
        return CommerceApiClient(
            retrofitBuilder,
            okHttpClient,
            "https://commerce.example/bff-proxy/prd03/",
            CommerceTraceHeadersInterceptor(
                CommerceTraceHeaders.upgrade()::workflowId,
                CommerceTraceHeaders.upgrade()::subWorkflowId
            )
        )
    }

    /**
     * Must stay a singleton, because DataStore allows only one active instance per file; a second
     * instance over COMMERCE_DATA_CACHE would fail.
     */
    @Provides
    @Singleton
    fun providesDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            // Creates empty preferences when the DataStore file is corrupted, rather than throwing
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceFile = { context.preferencesDataStoreFile("COMMERCE_DATA_CACHE") }
        )
}
