/*
 * Persists a trial error message in the app's preferences DataStore under a fixed key. The message
 * is wrapped in a DataStoreEntity with an expiration time derived from LifeTime.tenMinutes() and
 * encoded as JSON. Each call overwrites the previous entry.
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
 * Saves trial error message.
 * @param error The error message.
 * @return Unit.
 */
internal suspend fun NetworkPassLocalRepositoryImpl.saveTrialErrorData(error: String) {
    val lifeTime = LifeTime.tenMinutes()
    val prefKey =
        stringPreferencesKey("network_pass_np_trial_error")
    val expireTime = appLocalStorage.getExpirationTime(lifeTime)
    val dataStoreEntity = DataStoreEntity(error, expireTime)
    // The serializer is looked up at runtime from the Json instance's module for
    // DataStoreEntity<String>, so contextual registrations in that module apply.
    val jsonString = appLocalStorage.json.encodeToString(
        appLocalStorage.json.serializersModule.serializer(typeOf<DataStoreEntity<String>>()),
        dataStoreEntity
    )
    // Only IOException is caught, so a failed write returns normally and the caller cannot tell it
    // from success; encoding errors raised above are not caught here.
    try {
        appLocalStorage.dataStore.edit { data ->
            data[prefKey] = jsonString
        }
    } catch (exception: IOException) {
        Timber.d("CommerceLocalStorage save data failed $exception")
    }
}
