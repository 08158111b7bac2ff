package com.valsaro.debug.data.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.valsaro.debug.data.local.DebugLocalStorage
import com.valsaro.debug.data.repository.DebugLocalRepositoryImpl
import com.valsaro.debug.domain.repository.DebugLocalRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
class DebugDataModule {

    @Provides
    fun providesCommerceLocalStorage(json: Json, dataStore: DataStore<Preferences>): DebugLocalStorage =
        DebugLocalStorage(json, dataStore)

    @Provides
    fun providesDebugRepository(debugLocalStorage: DebugLocalStorage): DebugLocalRepository =
        DebugLocalRepositoryImpl(debugLocalStorage)
}
