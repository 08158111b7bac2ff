/*
 * Reads a stored order status request from the app's preferences DataStore, or null when nothing
 * usable is stored. It takes only the first preferences snapshot, turns read errors into empty
 * preferences, and decodes the JSON string under the same key that TrialOrderIdBlock reads. Here
 * the string is decoded as a DataStoreEntity wrapping an OrderStatusRequest, and its entityData is
 * returned.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
class TrialOrderStatusRequestBlock(
    private val repository: NetworkPassLocalRepositoryImpl,
) {
    /**
     * The result is null in three cases: the key is absent, the DataStore read failed, or the
     * stored string cannot be decoded.
     */
    suspend operator fun invoke(): OrderStatusRequest? {
        val appLocalStorage = repository.appLocalStorage
        val preferencesKey = stringPreferencesKey("network_pass_np_order_id")
        return appLocalStorage.dataStore.data
            .catch { e ->
                Timber.d("AppLocalStorage failed to get data: $e")
                emit(emptyPreferences())
            }.map { preferences ->
                val dataStoreStr = preferences[preferencesKey]
                val dataStoreEntity = if (dataStoreStr != null) {
                    try {
                        // If the stored entityData is not an object matching OrderStatusRequest,
                        // decoding throws SerializationException, so this path also yields null.
                        appLocalStorage.json.decodeFromString<DataStoreEntity<OrderStatusRequest>>(dataStoreStr)
                    } catch (e: SerializationException) {
                        Timber.d("AppLocalStorage failed to deserialize data: $e")
                        null
                    } catch (e: IllegalArgumentException) {
                        Timber.d("AppLocalStorage failed to deserialize data: $e")
                        null
                    }
                } else {
                    null
                }
                dataStoreEntity
            }.firstOrNull()?.entityData
    }
}
