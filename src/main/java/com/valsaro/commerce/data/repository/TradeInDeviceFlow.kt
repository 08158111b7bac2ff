/*
 * Adapts a Flow of Preferences into a cold Flow of nullable DataStoreEntity<TradeInDevice>. Each
 * collect subscribes to the source again, with a TradeInDeviceCollector bound to the caller's
 * collector, key and storage.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TradeInDeviceFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage,
) : Flow<DataStoreEntity<TradeInDevice>?> {
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<TradeInDevice>?>) {
        // Nothing is buffered, and decoding runs inline for each emission.
        flow.collect(
            TradeInDeviceCollector(
                collector = collector,
                key = key,
                storage = storage
            )
        )
    }
}
