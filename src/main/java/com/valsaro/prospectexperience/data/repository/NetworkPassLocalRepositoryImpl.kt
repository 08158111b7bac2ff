/*
 * Keeps network pass trial state in the app's DataStore through AppLocalStorage: the new-trial
 * flag, order id, order status request, eligibility id, MSISDN, carrier name, speed test result
 * and error markers. Most values go through saveData and getData on the IO dispatcher. Each getter
 * pairs with a setter by a shared preference key, so renaming a key on one side breaks the other.
 * The order status request and the speed test value and timestamp are wrapped in a DataStoreEntity
 * with an expiration time, encoded to JSON and written straight to the DataStore. The speed test
 * getters read and decode those entities themselves. The eligibility id getter can return a debug
 * bypass value instead of the stored one.
 */
package com.valsaro.prospectexperience.data.repository

import android.content.Context
import android.telephony.TelephonyManager
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import timber.log.Timber

/**
 * Repository implementation for local storage of network pass data.
 */
class NetworkPassLocalRepositoryImpl(
    private val context: Context,
    val appLocalStorage: AppLocalStorage,
    private val debugUseCase: GetDebugUseCase

) : NetworkPassLocalRepository {

    /**
     * Writes the flag under the key isNewTrialCustomer reads; withContext moves the write onto the
     * IO dispatcher, so callers may invoke it from the main thread.
     */
    override suspend fun saveNewTrialCustomer(isNewTrialCustomer: Boolean) {
        withContext(Dispatchers.IO) {
            appLocalStorage.saveData(stringPreferencesKey("network_pass_np_new_trial_customer"), isNewTrialCustomer)
        }
    }

    /**
     * Reads the flag stored by saveNewTrialCustomer; the declared result is nullable, so callers
     * must handle the case where nothing has been saved yet.
     */
    override suspend fun isNewTrialCustomer(): Boolean? =
        withContext(Dispatchers.IO) {
            return@withContext appLocalStorage.getData<Boolean>(
                stringPreferencesKey("network_pass_np_new_trial_customer"),
                false
            )
        }

    /**
     * Reads the key that saveTrialOrderStatusRequest fills with a JSON-encoded DataStoreEntity, so
     * both methods must keep the same key name.
     */
    override suspend fun getTrialOrderStatusRequest(): OrderStatusRequest? =
        withContext(Dispatchers.IO) {
            return@withContext appLocalStorage.getData<OrderStatusRequest>(
                stringPreferencesKey("network_pass_np_trial_order_status"),
                false
            )
        }

    /**
     * Shares its key with saveTrialOrderId.
     */
    override suspend fun getTrialOrderId(): String? =
        withContext(Dispatchers.IO) {
            return@withContext appLocalStorage.getData<String>(
                stringPreferencesKey("network_pass_np_order_id"),
                false
            )
        }

    /**
     * Writes under the key that getEligibilityId reads when the debug eligibility check is off.
     */
    override suspend fun saveEligibilityId(eligibilityId: String?) {
        withContext(Dispatchers.IO) {
            appLocalStorage.saveData(stringPreferencesKey("network_pass_np_eligibility_id"), eligibilityId)
        }
    }

    /**
     * Reads the DataStore directly rather than through getData, so it can decode the
     * DataStoreEntity written by saveSpeedTestData and return only its entityData.
     */
    override suspend fun getSpeedTest(): Int? {
        val key = stringPreferencesKey("network_pass_np_speed_test_value")
        // Expired entries are only dropped when the expiration check is enabled
        val checkExpiration = false
        val entity = appLocalStorage.dataStore.data
            .catch {
                Timber.d("AppLocalStorage failed to get data: $it")
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[key]?.let { appLocalStorage.json.decodeFromString<DataStoreEntity<Int>>(it) }
            }
            .first()
        // A key with no stored entry ends here with null.
        if (entity == null) {
            return null
        }
        if (checkExpiration) {
            val currentTime = System.currentTimeMillis()
            val expirationTime = entity.entityTime
            println("Checking current: $currentTime and expiration time $expirationTime")
            return if (expirationTime > currentTime) entity.entityData else null
        }
        return entity.entityData
    }

    /**
     * Uses the same key that getTrialOrderId reads.
     */
    override suspend fun saveTrialOrderId(orderId: String?) {
        withContext(Dispatchers.IO) {
            appLocalStorage.saveData(stringPreferencesKey("network_pass_np_order_id"), orderId)
        }
    }

    override suspend fun saveTrialOrderStatusRequest(orderStatusRequest: OrderStatusRequest) {
        // The stored entity carries an expiration time that getExpirationTime derives from the
        // default lifetime, kept next to the request.
        val lifeTime = LifeTime.defaultLifeTime()
        val key = stringPreferencesKey("network_pass_np_trial_order_status")
        val entity = DataStoreEntity(orderStatusRequest, appLocalStorage.getExpirationTime(lifeTime))
        val encoded = appLocalStorage.json.encodeToString(entity)
        // Unlike the saveData-based setters, this write is not wrapped in withContext; DataStore's
        // edit is itself a suspending call.
        try {
            appLocalStorage.dataStore.edit { it[key] = encoded }
        } catch (e: IOException) {
            // A failed write is logged and swallowed, so callers get no signal that the request
            // was not stored.
            Timber.d("CommerceLocalStorage save data failed $e")
        }
    }

    override suspend fun getSpeedTestTimeStamp(): String? {
        val key = stringPreferencesKey("network_pass_np_speed_test_timestamp_value")
        // Expired entries are only dropped when the expiration check is enabled
        val checkExpiration = false
        val entity = appLocalStorage.dataStore.data
            .catch {
                Timber.d("AppLocalStorage failed to get data: $it")
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[key]?.let { appLocalStorage.json.decodeFromString<DataStoreEntity<String>>(it) }
            }
            .first()
        if (entity == null) {
            return null
        }
        if (checkExpiration) {
            val currentTime = System.currentTimeMillis()
            val expirationTime = entity.entityTime
            println("Checking current: $currentTime and expiration time $expirationTime")
            return if (expirationTime > currentTime) entity.entityData else null
        }
        return entity.entityData
    }

    override suspend fun getTrialTmoMsisdn(): String? =
        withContext(Dispatchers.IO) {
            return@withContext appLocalStorage.getData<String>(
                stringPreferencesKey("network_pass_np_trial_msisdn"),
                false
            )
        }

    override suspend fun getCarrierName(): String? =
        withContext(Dispatchers.IO) {
            return@withContext appLocalStorage.getData<String>(
                stringPreferencesKey("network_pass_np_carrier_name"),
                false
            )
        }

    override suspend fun getEligibilityId(): String? =
        withContext(Dispatchers.IO) {
            // The debug screen's bypass id stands in for the stored one while its check is on.
            if (debugUseCase.isDebugEligibilityCheck()) {
                // A missing bypass value becomes an empty string, so while the debug check is on
                // this method never returns null.
                return@withContext debugUseCase.debugLocalRepository.getString("network_pass_debug_bypass_eligibility") ?: ""
            }
            return@withContext appLocalStorage.getData<String>(
                stringPreferencesKey("network_pass_np_eligibility_id"),
                false
            )
        }

    /**
     * The value and the timestamp go to two keys in two separate edits, so they are not written
     * together. If the first edit fails, its IOException is logged and the timestamp is still
     * written. getSpeedTest may then return null while getSpeedTestTimeStamp returns a value.
     */
    override suspend fun saveSpeedTestData(value: Int, timestamp: String) {
        val valueLifeTime = LifeTime.defaultLifeTime()
        val valueKey = stringPreferencesKey("network_pass_np_speed_test_value")
        val valueEntity = DataStoreEntity(value, appLocalStorage.getExpirationTime(valueLifeTime))
        val encodedValue = appLocalStorage.json.encodeToString(valueEntity)
        try {
            appLocalStorage.dataStore.edit { it[valueKey] = encodedValue }
        } catch (e: IOException) {
            Timber.d("CommerceLocalStorage save data failed $e")
        }

        val timestampLifeTime = LifeTime.defaultLifeTime()
        val timestampKey = stringPreferencesKey("network_pass_np_speed_test_timestamp_value")
        val timestampEntity = DataStoreEntity(timestamp, appLocalStorage.getExpirationTime(timestampLifeTime))
        val encodedTimestamp = appLocalStorage.json.encodeToString(timestampEntity)
        try {
            appLocalStorage.dataStore.edit { it[timestampKey] = encodedTimestamp }
        } catch (e: IOException) {
            Timber.d("CommerceLocalStorage save data failed $e")
        }
    }

    override suspend fun getTrialError(): String? =
        withContext(Dispatchers.IO) {
            return@withContext appLocalStorage.getData<String>(
                stringPreferencesKey("network_pass_np_trial_error"),
                false
            )
        }

    override suspend fun deleteTrialOrderId() {
        withContext(Dispatchers.IO) {
            // Removal goes through a dedicated AppLocalStorage method rather than a saveData call
            // on the order id key.
            appLocalStorage.deleteNetworkPassOrderId()
        }
    }

    override suspend fun getNetworkPassCartError(): String? =
        withContext(Dispatchers.IO) {
            return@withContext appLocalStorage.getData<String>(
                stringPreferencesKey("network_pass_np_cart_error"),
                false
            )
        }

    override suspend fun saveCarrierName() {
        withContext(Dispatchers.IO) {
            // as? gives null if the service is missing or of another type; the safe call and
            // orEmpty then store an empty string instead of throwing.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            appLocalStorage.saveData(
                stringPreferencesKey("network_pass_np_carrier_name"),
                telephonyManager?.networkOperatorName.orEmpty()
            )
        }
    }

    override suspend fun saveTrialMsisdn(msisdn: String) {
        withContext(Dispatchers.IO) {
            appLocalStorage.saveData(stringPreferencesKey("network_pass_np_trial_msisdn"), msisdn)
        }
    }

    override suspend fun saveTrialError() {
        withContext(Dispatchers.IO) {
            // Stores a fixed marker string that getTrialError reads back from the same key, so the
            // entry records only that an error occurred, not what it was.
            appLocalStorage.saveData(stringPreferencesKey("network_pass_np_trial_error"), "CALL_CARE")
        }
    }
}
