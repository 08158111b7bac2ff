/*
 * Exposes a preferences flow as a flow of key sets; each collect call subscribes to the source
 * once, using a fresh adapting collector.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefUtilReadAllKeysFlow(private val source: Flow<Preferences>) :
    Flow<Set<Preferences.Key<*>>> {
    override suspend fun collect(collector: FlowCollector<Set<Preferences.Key<*>>>) {
        source.collect(PrefUtilReadAllKeysCollector(collector))
    }
}
