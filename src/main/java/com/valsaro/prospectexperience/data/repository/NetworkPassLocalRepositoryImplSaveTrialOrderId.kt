/*
 * Saves the trial order id to the preferences DataStore as a JSON DataStoreEntity holding the id
 * and an expiration time computed from LifeTime.tenMinutes(). The key differs from the other trial
 * entries, so each value is replaced independently.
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
 * Saves trial order id.
 * @param orderId The order id.
 * @return Unit.
 */
internal suspend fun NetworkPassLocalRepositoryImpl.saveTrialOrderIdData(orderId: String) {
    val lifeTime = LifeTime.tenMinutes()
    val prefKey =
        stringPreferencesKey("network_pass_np_order_id")
    // The expiry is stored inside the JSON itself; this function never deletes the entry when that
    // time passes.
    val expireTime = appLocalStorage.getExpirationTime(lifeTime)
    val dataStoreEntity = DataStoreEntity(orderId, expireTime)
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
