/*
 * Reads the stored trial MSISDN string from the app's preferences DataStore, the same way as the
 * error lookup but through TrialMsisdnFlow. Read failures become empty preferences, the key's JSON
 * is decoded into a DataStoreEntity, and only the first emission is used.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

suspend fun getTrialMsisdn(appLocalStorage: AppLocalStorage): String? {
    val key: Preferences.Key<String> =
        stringPreferencesKey("network_pass_np_trial_msisdn")
    val data = appLocalStorage.dataStore.data.catch { exception ->
        Timber.d("AppLocalStorage failed to get data: $exception")
        emit(emptyPreferences())
    }

    // Expiration check is disabled for this entry
    val checkExpiration = false
    // firstOrNull stops collection after one value; a missing key, undecodable JSON or an empty
    // flow all end in null here.
    val dataStoreEntity: DataStoreEntity<String> =
        TrialMsisdnFlow(data, key, appLocalStorage).firstOrNull() ?: return null
    if (checkExpiration) {
        val currentTime = System.currentTimeMillis()
        val expirationTime = dataStoreEntity.entityTime
        println("Checking current: $currentTime and expiration time $expirationTime")
        return if (expirationTime > currentTime) dataStoreEntity.entityData else null
    }
    return dataStoreEntity.entityData
}
