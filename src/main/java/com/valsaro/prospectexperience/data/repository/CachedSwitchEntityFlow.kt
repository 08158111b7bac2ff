/*
 * Wraps a preferences flow so collectors receive the decoded entity for one key instead of raw
 * preferences.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedSwitchEntityFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage,
) : Flow<DataStoreEntity<String>?> {

    /**
     * Each collect call subscribes to the source with a new CachedSwitchEntityCollector bound to
     * this key and storage.
     */
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<String>?>) {
        source.collect(CachedSwitchEntityCollector(collector, key, storage))
    }
}
