/*
 * Turns each preferences snapshot into the decoded entity stored under one string key, passing the
 * result to a wrapped collector. A missing key or an entry that fails to decode is passed on as
 * null.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal class CartErrorEntityCollector<T>(
    private val collector: FlowCollector<DataStoreEntity<String>?>, private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This cast throws ClassCastException for any value that is not Preferences, and it
        // smart-casts value so the key lookup below compiles.
        value as Preferences
        return collector.emit(
            value[key]?.let {
                try {
                    storage.json.decodeFromString<DataStoreEntity<String>>(it)
                } catch (e: SerializationException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    // Decoding failures are logged and mapped to null, so a corrupt entry reads
                    // the same as a missing one.
                    null
                } catch (e: IllegalArgumentException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                }
            }
        )
    }
}
