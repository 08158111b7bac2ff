/*
 * Keeps JSON strings in a Preferences DataStore under string keys. getData emits a fresh
 * DataStoreEntity whenever the store changes, decoding with the injected Json, while saves and
 * deletes each run as one edit transaction.
 */
package com.valsaro.debug.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Both properties are public because the public inline getData reads them.
 */
class DebugLocalStorage(
    val json: Json,
    val dataStore: DataStore<Preferences>
) {

    // Reads the JSON stored under keyName and decodes it; an unreadable store is treated as empty.
    inline fun <reified T> getData(keyName: Preferences.Key<String>): Flow<DataStoreEntity<T>> =
        dataStore.data.catch { e ->
            Timber.d("DebugLocalStorage failed to get data: " + e)
            // Emitting empty preferences makes every key read as absent, so collectors get
            // DataStoreEntity(null) instead of an error.
            emit(emptyPreferences())
        }.map { preferences ->
            val jsonData = preferences[keyName]
            if (jsonData == null) {
                DataStoreEntity(null)
            } else {
                // catch only covers upstream, so a malformed JSON string fails this flow.
                DataStoreEntity(json.decodeFromString<T>(jsonData))
            }
        }

    suspend fun deleteDataWhichNameStartsLike(name : String)  {

        // Takes one snapshot of matching keys; an empty prefix matches every key.
        val dataStoreEntities = dataStore.data.map { it.asMap().filterKeys { it.name.startsWith(name) } }.first()

        dataStore.edit { preferences ->
            dataStoreEntities.keys.forEach {
                preferences.remove(it)
            }
        }
    }

    suspend fun deleteDataByName(keyName: Preferences.Key<String>) {
        dataStore.edit { preferences ->
            preferences.remove(keyName)
        }
    }

    /**
     * Replaces any value already stored under keyName.
     */
    suspend fun saveData(keyName: Preferences.Key<String>, jsonData: String) {
        dataStore.edit { preferences ->
            preferences[keyName] = jsonData
        }
    }
}
