/*
 * Saves the device's current network operator name under the carrier-name preference key. The name
 * is stored as JSON inside a DataStoreEntity, whose expiry comes from the storage's expirationTime
 * for a ten-minute lifetime.
 */
package com.valsaro.prospectexperience.data.repository

import android.content.Context
import android.telephony.TelephonyManager
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import java.io.IOException
import kotlinx.serialization.encodeToString
import timber.log.Timber

class SaveCarrierNameBlock (private val repository: NetworkPassLocalRepositoryImpl) {

    suspend operator fun invoke() {
        with(repository) {
            val thisTelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val storage = appLocalStorage
            val data = thisTelephonyManager.networkOperatorName.toString()
            val expiration = LifeTime.tenMinutes()
            val keyName = stringPreferencesKey("network_pass_carrier_name")
            // The name and its absolute expiry time are serialized together in one JSON string
            // under a single key.
            val entity = DataStoreEntity(data, storage.expirationTime(expiration))
            val jsonData = storage.json.encodeToString(entity)
            // Only an IOException from the write is caught and logged. The previous stored value
            // then remains, and the caller is not told. Other exceptions propagate.
            try {
                storage.dataStore.edit { it[keyName] = jsonData }
            } catch (e: IOException) {
                Timber.d("CommerceLocalStorage save data failed $e")
            }
        }
    }
}
