/*
 * Turns a stream of preferences into a stream of nullable DataStoreEntity values for one string
 * key, acting as the collector behind CachedSwitchEntityFlow.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import timber.log.Timber

class CachedSwitchEntityCollector(
    private val collector: FlowCollector<DataStoreEntity<String>?>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage,
) : FlowCollector<Preferences> {

    /**
     * Each preferences snapshot yields exactly one emission: the stored JSON decoded into a
     * DataStoreEntity, or null when the key is absent or decoding throws a serialization or
     * argument error, which is logged instead of propagated.
     */
    override suspend fun emit(value: Preferences) {
        val rawValue = value[key]
        val entity = try {
            if (rawValue != null) {
                storage.json.decodeFromString<DataStoreEntity<String>>(rawValue)
            } else {
                null
            }
        } catch (serizalizationExpection: SerializationException) {
            Timber.d("AppLocalStorage failed to deserialize data: $serizalizationExpection")
            null
        } catch (illegalArgumentException: IllegalArgumentException) {
            Timber.d("AppLocalStorage failed to deserialize data: $illegalArgumentException")
            null
        }
        collector.emit(entity)
    }
}
