/*
 * Turns each preferences snapshot into a stored trade-in device for a downstream collector. It
 * reads the string under the key, decodes it as a DataStoreEntity holding a nullable device with
 * the storage's Json, and emits the result to the wrapped collector.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import timber.log.Timber

internal class SelectedTradeInDeviceCollector(
    private val collector: FlowCollector<DataStoreEntity<TradeInDevice?>?>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Exactly one value is emitted per snapshot. A missing key and a failed decode both emit
        // null, so readers cannot tell them apart.
        collector.emit(
            value[key]?.let { jsonString ->
                try {
                    storage.json.decodeFromString(
                        DataStoreEntity.serializer(
                            TradeInDevice.serializer().nullable
                        ), jsonString
                    )
                } catch (e: SerializationException) {
                    // Decode errors are logged at debug level and swallowed instead of ending the
                    // flow.
                    Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                    null
                } catch (ie: IllegalArgumentException) {
                    Timber.d("CommerceLocalStorage failed to deserialize data: $ie")
                    null
                }
            }
        )
    }
}
