/*
 * Turns a preferences stream into a stream of stored entries for one key, so a failed read yields
 * a null entry rather than an exception.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class ESimRepositoryImplGetCachedNpESimInfoGetData2(private val source: Flow<Preferences>, private val key: Preferences.Key<String>, private val storage: AppLocalStorage) :
    Flow<DataStoreEntity<String>?> {
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<String>?>) {
        // catch handles only errors thrown by source, not by the collector; it emits empty
        // preferences, which the collector maps to null, and then the stream completes.
        source
            .catch { exception ->
                emitFallbackPreferences(exception)
            }
            .collect(
                ESimRepositoryImplGetCachedNpESimInfoGetData2Collector(
                    collector,
                    key,
                    storage,
                ),
            )
    }
}
