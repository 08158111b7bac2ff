/*
 * Wraps a Preferences flow so that each collection relays every upstream snapshot through
 * EligibilityIdDataCollector, which decodes the keyed entity or yields null.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EligibilityIdDataFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage
) : Flow<DataStoreEntity<String>?> {
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<String>?>) {
        // Nothing is read until collect is called, and each call starts a fresh upstream
        // collection.
        upstream.collect(
            EligibilityIdDataCollector(
                collector,
                key,
                storage
            )
        )
    }
}
