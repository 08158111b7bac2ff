/*
 * Decodes each incoming preferences snapshot into the stored entry for one key and forwards
 * exactly one value per snapshot, null when the key is absent or its value cannot be read.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import timber.log.Timber

internal class ESimRepositoryImplGetCachedNpESimInfoGetData2Collector(private val collector: FlowCollector<DataStoreEntity<String>?>, private val key: Preferences.Key<String>, private val storage: AppLocalStorage) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[key]?.let {
                try {
                    // The stored string is JSON for a DataStoreEntity and is decoded with the
                    // storage's own Json settings; any exception other than the two caught below
                    // reaches the caller.
                    storage.json.decodeFromString<DataStoreEntity<String>>(
                        it,
                    )
                } catch (exception: SerializationException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $exception")
                    null
                } catch (exception: IllegalArgumentException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $exception")
                    null
                }
            },
        )
    }
}
