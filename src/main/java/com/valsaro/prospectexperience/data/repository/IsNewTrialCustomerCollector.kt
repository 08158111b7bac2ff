/*
 * Turns each raw preferences snapshot into a DataStoreEntity<Boolean> decoded from the key's JSON
 * and forwards it downstream. IsNewTrialCustomerFlow creates one of these for every collection.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

class IsNewTrialCustomerCollector<T>(
    private val collector: FlowCollector<DataStoreEntity<Boolean>?>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each emitted value is cast to Preferences, so any other type throws ClassCastException.
        val jsonData = value.let {
            (it as Preferences)[key]
        }
        // A missing key skips decoding. Malformed JSON is logged and also becomes null, so
        // downstream cannot tell absent data from corrupt data.
        val entity = jsonData?.let {
            try {
                storage.json.decodeFromString<DataStoreEntity<Boolean>>(it)
            } catch (e: SerializationException) {
                Timber.d("AppLocalStorage failed to deserialize data: $e")
                null
            } catch (e: IllegalArgumentException) {
                Timber.d("AppLocalStorage failed to deserialize data: $e")
                null
            }
        }
        // Null is still emitted, so every snapshot produces exactly one downstream value.
        collector.emit(entity)
    }
}
