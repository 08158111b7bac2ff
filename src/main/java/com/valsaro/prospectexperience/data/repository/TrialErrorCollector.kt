/*
 * Turns each preferences snapshot into a decoded DataStoreEntity or null and forwards it to the
 * downstream collector that TrialErrorFlow supplies.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import timber.log.Timber

class TrialErrorCollector(
    private val collector: FlowCollector<DataStoreEntity<String>?>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key gives null, and that null is still emitted, so downstream sees exactly one
        // value per snapshot.
        val json = value[key]
        val dataStoreEntity = if (json != null) {
            try {
                storage.json.decodeFromString<DataStoreEntity<String>>(json)
            } catch (e: SerializationException) {
                Timber.d("AppLocalStorage failed to deserialize data: ${e.message}")
                null
            } catch (e: IllegalArgumentException) {
                Timber.d("AppLocalStorage failed to deserialize data: ${e.message}")
                null
            }
        } else {
            null
        }
        collector.emit(dataStoreEntity)
    }
}
