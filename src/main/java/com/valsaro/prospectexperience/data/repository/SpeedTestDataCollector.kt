/*
 * Turns each preferences snapshot from a flow into one decoded entity for a downstream collector.
 * It reads the JSON string stored under its key, decodes it with the storage's Json instance and
 * forwards the result. A missing key, or a string that fails to decode, is forwarded as null
 * rather than thrown.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal class SpeedTestDataCollector<T>(
    private val downstream: FlowCollector<T>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the key is absent, value[key] is null, so let is skipped and data stays null with
        // no decode attempt and no log.
        val data: DataStoreEntity<String>? = value[key]?.let {
            try {
                storage.json.decodeFromString<DataStoreEntity<String>>(string = it)
            } catch (e: SerializationException) {
                Timber.d("AppLocalStorage failed to deserialize data: $e")
                null
            } catch (e: IllegalArgumentException) {
                Timber.d("AppLocalStorage failed to deserialize data: $e")
                null
            }
        }
        // T is erased, so this cast is not checked at run time and a null data reaches downstream
        // unchanged.
        downstream.emit(data as T)
    }
}
