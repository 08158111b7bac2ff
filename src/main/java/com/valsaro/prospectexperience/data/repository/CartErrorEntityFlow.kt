/*
 * Wraps a preferences flow so that collecting it yields, for each snapshot, the entity decoded
 * from one key, or null.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CartErrorEntityFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage,
) : Flow<DataStoreEntity<String>?> {
    /**
     * Every collect call starts a new collection of upstream, with a fresh
     * CartErrorEntityCollector around the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<String>?>) = upstream.collect(
        CartErrorEntityCollector<Any?>(collector, key, storage)
    )
}
