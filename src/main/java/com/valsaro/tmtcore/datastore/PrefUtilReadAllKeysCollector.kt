/*
 * Adapts a preferences collector so that each snapshot is passed downstream as its set of keys
 * only, without the values.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PrefUtilReadAllKeysCollector(
    private val downstream: FlowCollector<Set<Preferences.Key<*>>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value.asMap().keys)
    }
}
