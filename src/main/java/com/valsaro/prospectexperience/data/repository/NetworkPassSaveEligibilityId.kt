/*
 * Stores an eligibility ID in the preferences DataStore as JSON, paired with an expiry computed
 * from LifeTime.tenMinutes(); each call overwrites the value under one fixed key.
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

internal suspend inline fun NetworkPassLocalRepositoryImpl.saveEligibilityIdData(eligibilityId: String) {
    val expiry = LifeTime.tenMinutes()
    val keyName = stringPreferencesKey("network_pass_eligibility_id")

    val modelToSave = DataStoreEntity(
        eligibilityId,
        AppLocalStorage.computeExpiry(expiry))
    // typeOf keeps the String type argument, so the serializer taken from the module fits
    // DataStoreEntity<String>.
    val jsonData = appLocalStorage.json.encodeToString<DataStoreEntity<String>>(
        appLocalStorage.json.serializersModule.serializer((typeOf<DataStoreEntity<String>>())),
        modelToSave
    )
    // Only IOException is caught and logged; the caller is not told that the save failed.
    try {
        appLocalStorage.dataStore.edit { t ->
            t[keyName] = jsonData
        }
    } catch (e: IOException) {
        Timber.d("CommerceLocalStorage save data failed $e")
    }
}
