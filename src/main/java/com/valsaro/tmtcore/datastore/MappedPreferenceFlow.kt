/*
 * Exposes one key of a preferences flow as a typed flow that uses a default whenever the key is
 * absent.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPreferenceFlow<T>(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collection wraps the caller in a new mapping collector and collects the source
        // afresh.
        source.collect(MappedPreferenceCollector(collector, key, defaultValue))
    }
}
