/*
 * Wraps the DataStore Preferences flow as a cold Flow of nullable
 * DataStoreEntity<TradeInSearchAndEligibility>. fetchTradeInSearchEligibility reads one entry from
 * it with firstOrNull.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TradeInSearchEligibilityFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage,
) : Flow<DataStoreEntity<TradeInSearchAndEligibility>?> {
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<TradeInSearchAndEligibility>?>) {
        // Every collect starts a fresh collection of the source. When firstOrNull cancels after
        // the first value, the source collection stops too.
        flow.collect(
            TradeInSearchEligibilityCollector(
                collector = collector,
                key = key,
                storage = storage,
            )
        )
    }
}
