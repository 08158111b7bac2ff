/*
 * A cold flow wrapper: each collect re-collects upstream and passes its values through a
 * PrefUtilGetValueByKeyCollector bound to the given key.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrefUtilGetValueByKeyFlow(private val upstream: Flow<Any?>, private val key: Preferences.Key<*>):Flow<Any?>{
   override suspend fun collect(collector: FlowCollector<Any?>) {
      upstream.collect(PrefUtilGetValueByKeyCollector(collector,key))
   }
}
