/*
 * Turns each Preferences snapshot into one DataStoreEntity<TradeInDevice>, decoded with the
 * storage's Json instance from the string stored under a single key, and hands it to the wrapped
 * collector. TradeInDeviceFlow installs this collector on its source flow.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal class TradeInDeviceCollector(
    private val collector: FlowCollector<DataStoreEntity<TradeInDevice>?>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val jsonString = value[key]
        // A missing key and a failed decode both become null, so the downstream collector still
        // gets exactly one value per snapshot.
        val result = if (jsonString != null) try {
            storage.json.decodeFromString<DataStoreEntity<TradeInDevice>>(jsonString)
        } catch (e: SerializationException) {
            Timber.d("CommerceLocalStorage failed to deserialize data: $e")
            null
        } catch (e: IllegalArgumentException) {
            Timber.d("CommerceLocalStorage failed to deserialize data: $e")
            null
        } else null
        collector.emit(result)
    }
}
