/*
 * Adapts a flow of preferences snapshots into a flow of decoded trial error entries, with one
 * output per snapshot.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrialErrorFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage,

    ) : Flow<DataStoreEntity<String>?> {
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<String>?>) {
        // A fresh collector is built for each collect call, so nothing is shared between
        // collections.
        upstream.collect(TrialErrorCollector(collector, key, storage))
    }
}
