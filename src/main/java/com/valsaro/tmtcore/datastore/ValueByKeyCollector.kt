/*
 * Forwards each preferences snapshot as the value stored under one key, emitting null when that
 * key is absent.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ValueByKeyCollector<T>(
    private val downstream: FlowCollector<T?>,
    private val key: Preferences.Key<T>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[key])
    }
}
