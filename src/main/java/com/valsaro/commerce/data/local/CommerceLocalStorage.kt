package com.valsaro.commerce.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.util.Date

internal class CommerceLocalStorage(
    val json: Json,
    val dataStore: DataStore<Preferences>,
) {

    companion object {
        fun calculateExpiryTime(lifeTime: LifeTime): Long {
            // Gives an absolute epoch time in milliseconds. For example, a five-minute lifetime
            // yields now plus 300000.
            return Date().time + lifeTime.unit.toMillis(lifeTime.duration)
        }
    }

    suspend fun deleteDataByName(name: String) {
        val key = stringPreferencesKey(name)
        dataStore.edit { db ->
            db.remove(key)
        }
    }

    suspend fun deleteDataWhichNameStartsLike(nameStartsWith: String) {
        // Matching keys are read in one snapshot and removed in a separate edit, so an entry with
        // the prefix written between the two steps survives. An empty prefix matches every key.
        val dataStoreEntities: Map<Preferences.Key<*>, Any> =
            dataStore
                .data
                .map { preferences ->
                    preferences.asMap()
                        .filter { it.key.name.startsWith(nameStartsWith) }
                }.first()
        dataStore.edit { preferences ->
            for (key in dataStoreEntities.keys) {
                preferences.remove(key)
            }
        }
    }

    private suspend fun handleGetDataError(
        collector: FlowCollector<Preferences>,
        e: Throwable,
    ) {
        Timber.d("CommerceLocalStorage failed to get data: $e")
        // Emits empty preferences so collectors see no data instead of the read error.
        val emptyPrefs = PreferencesFactory.createEmpty()
        collector.emit(emptyPrefs)
    }

    private suspend fun saveDataEntry(
        key: Preferences.Key<String>,
        jsonData: String,
    ) {
        dataStore.edit { preferences ->
            preferences[key] = jsonData
        }
    }
}
