/*
 * Stores the trial MSISDN the same way: the string and an expiration time from
 * LifeTime.tenMinutes() go into a DataStoreEntity, which is serialized to JSON and written under
 * its own preferences key, replacing any earlier value.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import java.io.IOException
import kotlinx.serialization.serializer
import timber.log.Timber
import kotlin.reflect.typeOf

/**
 * Saves trial MSISDN.
 * @param trialMsisdn The trial MSISDN.
 * @return Unit.
 */
internal suspend fun NetworkPassLocalRepositoryImpl.saveTrialMsisdnData(trialMsisdn: String) {
    val lifeTime = LifeTime.tenMinutes()
    val prefKey =
        stringPreferencesKey("network_pass_np_trial_msisdn")
    val expireTime = appLocalStorage.getExpirationTime(lifeTime)
    val dataStoreEntity = DataStoreEntity(trialMsisdn, expireTime)
    val jsonString = appLocalStorage.json.encodeToString(
        appLocalStorage.json.serializersModule.serializer(typeOf<DataStoreEntity<String>>()),
        dataStoreEntity
    )
    try {
        appLocalStorage.dataStore.edit { data ->
            data[prefKey] = jsonString
        }
    } catch (exception: IOException) {
        Timber.d("CommerceLocalStorage save data failed $exception")
    }
}
