/*
 * Presents a preferences flow as a flow of login timestamps; each collect subscribes once, and the
 * wrapping collector decrypts every snapshot.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefUtilSpecialFlow constructor(private val source: Flow<Preferences>, private val util: PrefUtil) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PrefUtilSpecialCollector(collector, util))
    }
}
