/*
 * Adapts a DataStore Preferences flow into a flow of cart-ID entities: each collect call
 * subscribes to source once and routes every Preferences snapshot through a new
 * CachedCartIdCollector built with key and storage.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedCartIdFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage
) : Flow<DataStoreEntity<String>> {

    override suspend fun collect(collector: FlowCollector<DataStoreEntity<String>>) {
        source.collect(CachedCartIdCollector(collector, key, storage))
    }
}
