/*
 * Reads the stored trial MSISDN string from the app's preferences DataStore, where it is wrapped
 * in a JSON-encoded DataStoreEntity. Read errors are replaced with empty preferences and decode
 * errors with null. As a result, callers get null both when nothing is stored and when the stored
 * entry is unreadable.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal suspend fun NetworkPassLocalRepositoryImpl.getTrialTmoMsisdn(): String? {
    val tmoMsisdnKey = stringPreferencesKey("network_pass_np_trial_tmo_msisdn")
    // Stored entries are read without checking their expiration time
    val checkExpiration = false
    // Only the cold flow is built here, and nothing is read until first() collects it below.
    val tmoMsisdnStore = appLocalStorage.dataStore.data
        .catch { exception ->
            Timber.d("AppLocalStorage failed to get data: $exception")
            emit(emptyPreferences())
        }.map { preferences ->
            preferences[tmoMsisdnKey]?.let { serializedData ->
                try {
                    // The type argument must match how the value was written, because a wrapper
                    // with a non-string payload fails to decode and yields null.
                    appLocalStorage.json.decodeFromString<DataStoreEntity<String>>(serializedData)
                } catch (e: SerializationException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                } catch (e: IllegalArgumentException) {
                    Timber.d("AppLocalStorage failed to deserialize data: $e")
                    null
                }
            }
        }

    // first() takes a single snapshot. A null from a missing key or a failed decode skips the let
    // block, so null is returned.
    return tmoMsisdnStore.first()?.let {
        if (checkExpiration) {
            val currentTime = System.currentTimeMillis()
            val expirationTime = it.entityTime
            println("Checking current: $currentTime and expiration time $expirationTime")
            // At equal times the entry counts as expired, because the comparison is strictly
            // greater-than.
            if (expirationTime > currentTime) it.entityData else null
        } else {
            it.entityData
        }
    }
}
