package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the key's value of each preferences snapshot; a missing key reaches downstream as null.
 */
internal class PrefUtilGetValueByKeyCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as? Preferences)?.get(key))
    }
}
