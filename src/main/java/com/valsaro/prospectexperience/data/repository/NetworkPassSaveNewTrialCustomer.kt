/*
 * Stores the new-trial-customer flag in the preferences DataStore as JSON, paired with an expiry
 * computed from LifeTime.tenMinutes(); each call overwrites the value under one fixed key.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import kotlinx.serialization.serializer
import timber.log.Timber
import java.io.IOException
import kotlin.reflect.typeOf

internal suspend inline fun NetworkPassLocalRepositoryImpl.saveNewTrialCustomerData(
    isNewTrialCustomer: Boolean,
) {
    val expiry = LifeTime.tenMinutes()
    val keyName = stringPreferencesKey("network_pass_is_new_trial_customer")

    val modelToSave = DataStoreEntity(
        isNewTrialCustomer,
        AppLocalStorage.computeExpiry(expiry))
    // typeOf keeps the Boolean type argument, so the serializer taken from the module fits
    // DataStoreEntity<Boolean>.
    val jsonData = appLocalStorage.json.encodeToString<DataStoreEntity<Boolean>>(
        appLocalStorage.json.serializersModule.serializer((typeOf<DataStoreEntity<Boolean>>())),
        modelToSave
    )
    // Only IOException from the write is caught and logged; the caller is not told that the save
    // failed.
    try {
        appLocalStorage.dataStore.edit { t ->
            t[keyName] = jsonData
        }
    } catch (e: IOException) {
        Timber.d("CommerceLocalStorage save data failed $e")
    }
}
