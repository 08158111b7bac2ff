package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that collects the data from [source], decodes the value stored under [key] into a
 * [DataStoreEntity] and emits it.
 */
internal class CachedEipOrderFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage
) : Flow<DataStoreEntity<Boolean>> {

    /**
     * A new collector is built on every collect call, so nothing is kept between collections; each
     * call collects source anew.
     */
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<Boolean>>) {
        source.collect(CachedEipOrderCollector(collector, key, storage))
    }
}
