/*
 * Reads one stored order id from the app's preferences DataStore, or null when it is missing or
 * unreadable. The call takes the first preferences snapshot, looks up a JSON string under a fixed
 * key, decodes it as a DataStoreEntity and returns its entityData.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
class TrialOrderIdBlock(
    private val repository: NetworkPassLocalRepositoryImpl,
) {
    suspend operator fun invoke(): String? {
        val appLocalStorage = repository.appLocalStorage
        val preferencesKey = stringPreferencesKey("network_pass_np_order_id")
        // firstOrNull stops after the first snapshot, so each call returns the current value once
        // rather than following later updates.
        return appLocalStorage.dataStore.data
            .catch { e ->
                Timber.d("AppLocalStorage failed to get data: $e")
                // Emitting empty preferences turns a failed read into a null result instead of an
                // exception for the caller.
                emit(emptyPreferences())
            }.map { preferences ->
                val dataStoreStr = preferences[preferencesKey]
                val dataStoreEntity = if (dataStoreStr != null) {
                    try {
                        // Malformed JSON, or JSON that does not fit DataStoreEntity<String>,
                        // throws one of the two caught exceptions and yields null.
                        appLocalStorage.json.decodeFromString<DataStoreEntity<String>>(dataStoreStr)
                    } catch (e: SerializationException) {
                        Timber.d("AppLocalStorage failed to deserialize data: $e")
                        null
                    } catch (e: IllegalArgumentException) {
                        Timber.d("AppLocalStorage failed to deserialize data: $e")
                        null
                    }
                } else {
                    null
                }
                dataStoreEntity
            }.firstOrNull()?.entityData
    }
}
