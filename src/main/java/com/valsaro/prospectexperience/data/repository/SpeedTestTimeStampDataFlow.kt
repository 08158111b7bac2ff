/*
 * Exposes a preferences flow as a flow of decoded entities for a single key. Every collect call
 * builds a fresh SpeedTestTimeStampDataCollector around the caller's collector and runs the source
 * through it. No state is shared between collections, and each snapshot produces one element that
 * may be null.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpeedTestTimeStampDataFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage
): Flow<DataStoreEntity<String>> {
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<String>>) {
        val wrappedCollector = SpeedTestTimeStampDataCollector(
            downstream = collector,
            key = key,
            storage = storage
        )

        source.collect(wrappedCollector)
    }
}
