/*
 * Decodes one stored flag from each Preferences snapshot and passes it on. The string under key is
 * parsed as JSON with storage.json into a DataStoreEntity holding a nullable Boolean, then emitted
 * to the wrapped collector. A missing key or a failed decode is logged through Timber and emitted
 * as null instead of throwing, so collection keeps running.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import timber.log.Timber

/**
 * Collector that collects the data from [Preferences] flow, converts it to [DataStoreEntity] of type [T] and
 * forwards it to the [collector].
 */
internal class CachedEipOrderCollector<T : DataStoreEntity<Boolean>?>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val rawValue = value[key]
        val data = rawValue?.let {
            try {
                storage.json.decodeFromString(
                    DataStoreEntity.serializer(Boolean.serializer().nullable),
                    it
                )
            } catch (e: SerializationException) {
                Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                null
            } catch (e: IllegalArgumentException) {
                Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                null
            }
        }
        // The cast to T is unchecked; T's bound allows null, so a missing or undecodable entry
        // reaches the collector as null.
        collector.emit(data as T)
    }
}
