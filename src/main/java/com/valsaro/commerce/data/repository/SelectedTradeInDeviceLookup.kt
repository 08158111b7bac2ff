/*
 * Reads the saved device for one product family a single time and wraps it as a cached success.
 * The store's IOExceptions become empty preferences, and only the first decoded value is taken.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal class SelectedTradeInDeviceLookup(
    private val repo: CommerceTradeInRepositoryImpl,
    private val productFamilyName: String,
) {
    suspend operator fun invoke(): DataResult.Success<TradeInDevice?> {
        val storage = repo.localStorage
        // The key joins the device key and the family name, so "dev" and "phone" give "dev_phone".
        val key = stringPreferencesKey(
            "${repo.deviceKey}_$productFamilyName"
        )
        val source = storage.dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        }
        val data = SelectedTradeInDeviceFlow(source, key, storage).firstOrNull()
        // Missing or undecodable data also yields Success with null data, not an error.
        return DataResult.Success(data = data?.entityData, fromCache = true)
    }
}
