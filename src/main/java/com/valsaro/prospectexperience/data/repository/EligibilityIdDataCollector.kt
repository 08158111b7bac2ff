/*
 * Turns each Preferences snapshot into the DataStoreEntity stored under one key, decoded from JSON
 * with the storage's serializer. It forwards the result to the wrapped collector, and a missing
 * key or undecodable text forwards null.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal class EligibilityIdDataCollector(
    private val collector: FlowCollector<DataStoreEntity<String>?>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage
) : FlowCollector<Preferences> {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun emit(value: Preferences) {
        // value[key] is null when the key is absent, so decoding is skipped and null is emitted.
        val entity = value[key]?.let { encodedEntity ->
                try {
                    // Only these two exception types are caught here, and any other decoding
                    // failure propagates out of emit.
                    storage.json.decodeFromString<DataStoreEntity<String>>(encodedEntity)
                } catch (e: SerializationException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                } catch (e: IllegalArgumentException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                }
            }
        // Emits once for every upstream snapshot, null included.
        collector.emit(entity)
    }
}
