/*
 * Reads the stored trial order-status request from the app's preferences DataStore, where it is
 * kept as a JSON-encoded DataStoreEntity wrapper, and returns its payload. Only the current
 * snapshot is read. A failed store read, a missing key and a malformed entry all end in null
 * instead of an exception.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal suspend fun NetworkPassLocalRepositoryImpl.getTrialOrderStatusRequest(): OrderStatusRequest? {
    val key = stringPreferencesKey("network_pass_np_trial_order_status")
    // Stored entries are read without checking their expiration time
    val checkExpiration = false

    // first() suspends until DataStore emits its current snapshot, then stops collecting, so the
    // caller gets one value rather than a stream of updates.
    val entity = appLocalStorage.dataStore.data
        .catch { exception ->
            Timber.d("AppLocalStorage failed to get data: $exception")
            // Swapping in empty preferences lets the map step find no entry and yield null,
            // instead of passing the read failure on to the caller.
            emit(emptyPreferences())
        }.map { preferences ->
            preferences[key]?.let { serializedData ->
                try {
                    // Both a SerializationException and an IllegalArgumentException from decoding
                    // are turned into null below, so a corrupt entry looks the same as an absent
                    // one.
                    appLocalStorage.json.decodeFromString<DataStoreEntity<OrderStatusRequest>>(serializedData)
                } catch (e: SerializationException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                } catch (e: IllegalArgumentException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                }
            }
        }.first()

    return entity?.let {
        if (checkExpiration) {
            val currentTime = System.currentTimeMillis()
            val expirationTime = it.entityTime
            println("Checking current: $currentTime and expiration time $expirationTime")
            // entityTime is treated as an absolute deadline in epoch milliseconds: an entry with
            // entityTime 1000 is returned at time 999 and dropped at 1000.
            if (expirationTime > currentTime) it.entityData else null
        } else {
            it.entityData
        }
    }
}
