package com.meldalio.tworld.twcore.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcore.utils.IDiscoverGlobalInfo
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
class CoreModule {

    @Provides
    @Singleton
    fun getGson(): Gson = Gson()

    /**
     * Unknown keys in input are skipped instead of failing decoding.
     */
    @Provides
    @Singleton
    fun providesJson(): Json = Json { ignoreUnknownKeys = true }

    /**
     * One store per file: a corrupt file is replaced by empty preferences instead of failing the
     * read.
     */
    @Provides
    @Singleton
    fun providesAppDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { context.preferencesDataStoreFile(APP_DATA_STORE) }
        )

    @Provides
    @Singleton
    fun providesAppLocalStorage(json: Json, dataStore: DataStore<Preferences>): AppLocalStorage =
        AppLocalStorage(json, dataStore)

    @Provides
    @Singleton
    fun providesDeeplinkUtils(environment: IEnvironment): DeeplinkUtils = DeeplinkUtils(environment)

    @Provides
    fun providesDiscoverGlobalInfo(globalInfo: GlobalInfo): IDiscoverGlobalInfo = globalInfo

    companion object {
        const val APP_DATA_STORE = "app_data_store"
    }
}
