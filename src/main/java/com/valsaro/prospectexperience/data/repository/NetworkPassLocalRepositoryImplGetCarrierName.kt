/*
 * Reads the stored carrier name once by taking the first DataStore snapshot, decoding the JSON
 * entity under a fixed key and returning its entityData. A failed read, an absent key and
 * undecodable text all end in null rather than an exception.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal suspend fun getCarrierName(appLocalStorage: AppLocalStorage): String? {
    val key = stringPreferencesKey("network_pass_carrier_name")

    return appLocalStorage.dataStore.data
        .catch { exception ->
            Timber.d("AppLocalStorage failed to get data: $exception")
            // Swapping a failed read for empty preferences lets first() still complete, and the
            // key lookup then yields null.
            emit(emptyPreferences())
        }
        .map { preferences ->
            preferences[key]?.let { encodedEntity ->
                try {
                    appLocalStorage.json
                        .decodeFromString<DataStoreEntity<String>>(encodedEntity)
                } catch (e: SerializationException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                } catch (e: IllegalArgumentException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                }
            }
        }
        .first()
        ?.entityData
}
