/*
 * Saves a trade-in device to preferences DataStore under a product-family key with a ten-minute
 * expiry, then publishes its accepted or skipped status on statusFlow. It relies on the receiver's
 * localStorage, deviceKey and statusFlow members.
 */
package com.valsaro.commerce.data.repository

import com.valsaro.commerce.data.local.CommerceLocalStorage
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceStatus
import java.io.IOException
import kotlinx.serialization.encodeToString
import timber.log.Timber

internal suspend fun CommerceTradeInRepositoryImpl.updateSelectedTradeInDevice(
    productFamilyName: String,
    tradeInDevice: TradeInDevice
): DataResult.Success<TradeInDevice> {
    // The device is stored per product family, serialized together with its expiry time
    val storage = localStorage
    // For product family Phone the key is deviceKey followed by _Phone, so each family has its own
    // entry and a later save for the same family overwrites it.
    val keyName = "${deviceKey}_$productFamilyName"
    val lifeTime = LifeTime.tenMinutes()
    val key = stringPreferencesKey(keyName)
    val entity = DataStoreEntity(
        entityData = tradeInDevice,
        entityTime = CommerceLocalStorage.calculateExpiryTime(lifeTime)
    )
    val encoded = storage.json.encodeToString(entity)
    // A failed write is only logged, and the function still returns success with the given device.
    try {
        storage.dataStore.edit { preferences -> preferences[key] = encoded }
    } catch (e: IOException) {
        Timber.d("CommerceLocalStorage save data failed $e")
    }

    // Null accepted or skipped flags count as false.
    val tradeInStatus = TradeInDeviceStatus(
        verified = tradeInDevice.verified,
        isTradeInAccepted = tradeInDevice.isTradeInAccepted ?: false,
        isTradeInSkipped = tradeInDevice.isTradeInSkipped ?: false
    )

    // The status is emitted only once a choice exists: accepted null with skipped true emits,
    // while both false emits nothing.
    if (tradeInStatus.isTradeInAccepted || tradeInStatus.isTradeInSkipped) {
        statusFlow.emit(DataResult.Success(tradeInStatus, false))
    }
    return DataResult.Success(tradeInDevice, false)
}
