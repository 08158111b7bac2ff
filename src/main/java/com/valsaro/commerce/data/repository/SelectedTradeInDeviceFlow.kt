/*
 * Adapts the raw preferences flow into a flow of stored trade-in devices. Collecting it collects
 * the source and passes every snapshot through a SelectedTradeInDeviceCollector, which is bound to
 * the downstream collector, the key and the storage.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedTradeInDeviceFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage,
) : Flow<DataStoreEntity<TradeInDevice?>?> {
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<TradeInDevice?>?>) {
        // Each collect call starts its own collection of the source with a new collector.
        source.collect(
            SelectedTradeInDeviceCollector(
                collector = collector,
                key = key,
                storage = storage,
            )
        )
    }
}
