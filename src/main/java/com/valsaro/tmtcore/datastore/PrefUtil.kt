/*
 * Keeps the app's settings and session secrets in one Preferences DataStore and exposes them as
 * Flows plus suspend store functions. On first use, entries from the default shared preferences
 * are migrated into the store. Plain values go straight through getSharedPreference and
 * setSharedPreference. Tokens, the participant key and the serialized OAuth response are
 * AES-encrypted, and the decrypted login timestamp is their key. That timestamp is itself
 * encrypted under the value kept at PREF_ENCRYPTION_KEY_KEY. PrefUtil also holds a TMTSession
 * cache in a StateFlow: initializeSession fills it from storage, and each session-related store
 * method updates it before writing to disk.
 */
package com.valsaro.tmtcore.datastore

import android.content.Context
import android.preference.PreferenceManager
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.valsaro.tmtcore.models.OauthToken
import com.valsaro.tmtcore.models.appconfig.LocationService
import com.valsaro.tmtcore.util.AppBuildInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Name of the DataStore file that the Context.dataStore delegate opens; all keys below live in
 * that one store.
 */
private const val USER_PREFERENCES_NAME = "tmt_configurations"
/**
 * Key names are the persisted identifiers, so renaming a string here orphans existing values,
 * while renaming the Kotlin val is harmless.
 */
val PREF_TOKEN_KEY = stringPreferencesKey("PREF_TOKEN_KEY")
val PREF_ACCESS_TOKEN_KEY = stringPreferencesKey("PREF_ACCESS_TOKEN_KEY")
val PREF_APIGEE_ACCESS_TOKEN_KEY = stringPreferencesKey("PREF_APIGEE_ACCESS_TOKEN_KEY")
val PREF_REFRESH_TOKEN_KEY = stringPreferencesKey("PREF_REFRESH_TOKEN_KEY")
val PREF_USER_PREFERENCE_KEY = intPreferencesKey("PREF_USER_PREFERENCE_KEY")
val ADCPPA_IABUS_PRIVACY_STRING = stringPreferencesKey("IABUSPrivacy_String")
val PREF_LOGIN_STATUS_KEY = booleanPreferencesKey("PREF_LOGIN_STATUS_KEY")
val PREF_LOGIN_TIMESTAMP = stringPreferencesKey("PREF_LOGIN_TIMESTAMP")
val PREF_PARTICIPANT_KEY = stringPreferencesKey("PREF_PARTICIPANT_KEY")
val BASE_URL = stringPreferencesKey("BASE_URL")
val PREF_BUILD_ENV = stringPreferencesKey("PREF_BUILD_ENV")
val DEVICE_CARRIER_KEY = stringPreferencesKey("DEVICE_CARRIER_KEY")
val DEVICE_UUID = stringPreferencesKey("DEVICE_UUID")
val SOUND_ENABLE_KEY = booleanPreferencesKey("SOUND_ENABLE_KEY")
val VIBRATE_ENABLE_KEY = booleanPreferencesKey("VIBRATE_ENABLE_KEY")
val MSISDN_CARRIER_KEY = stringPreferencesKey("MSISDN_CARRIER_KEY")
val LOCATION_PERMISSION_SHOWN = booleanPreferencesKey("LOCATION_PERMISSION_SHOWN")
val PUSH_NOTIFICATION_PERMISSION_SHOWN = booleanPreferencesKey("PUSH_NOTIFICATION_PERMISSION_SHOWN")
val LOCATION_PERMISSION_STATE = booleanPreferencesKey("LOCATION_PERMISSION_STATE")
val SPI_GEO_CONSENT_GRANTED = booleanPreferencesKey("SPI_GEO_CONSENT_GRANTED")
val FIRST_PRIMER_SHOW_TIME = stringPreferencesKey("FIRST_PRIMER_SHOW_TIME")
val FIRST_PRIMER_VARIANT = stringPreferencesKey("FIRST_PRIMER_VARIANT")
val KYOBI_TOKEN_RESPONSE = stringPreferencesKey("KYOBI_TOKEN_RESPONSE")
val DO_NOT_SELL_STATE = stringPreferencesKey("DO_NOT_SELL")
val DEBUG_HOST_URL = stringPreferencesKey("DEBUG_HOST_URL")
val PREF_COMPOSE_DEBUG = booleanPreferencesKey("COMPOSE_DEBUG")
val PREF_IS_MESSAGES_BUBBLE_SHOWN = booleanPreferencesKey("KEY_IS_MESSAGE_BUBBLE_SHOWN")
val RADAR_GEO_LOCATION_ID = stringPreferencesKey("RADAR_GEO_LOCATION_ID")
val IS_APPTENTIVE_DATA_SENT = booleanPreferencesKey("IS_APPTENTIVE_DATA_SENT")
/**
 * Holds the material that storeLoginTimeStamp and loginTimeStampFlow pass to the AES helper. The
 * timestamp stored under PREF_LOGIN_TIMESTAMP can only be read back while this entry is unchanged.
 */
val PREF_ENCRYPTION_KEY_KEY = stringPreferencesKey("PREF_ENCRYPTION_KEY")

// Migrates all keys from the default shared preferences into the data store
internal val Context.dataStore by preferencesDataStore(
    name = USER_PREFERENCES_NAME,
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(
                context,
                sharedPreferencesName = PreferenceManager.getDefaultSharedPreferencesName(context)
            )
        )
    }
)

/**
 * Stores User preferences on the local storage of the device.
 */
class PrefUtil(
    internal val aesEncryptionUtil: AesEncryptionUtil,
    val context: Context,
    internal val rsaEncryptionUtil: RsaEncryptionUtil,
    internal val appBuildInfo: AppBuildInfo
) {

    // In-memory copy of the last value given to storeMSISDNCarrier. It starts as null in every new
    // instance and is not reloaded from MSISDN_CARRIER_KEY.
    internal var msisdnValue: String? = null

    // Session cache. Store methods change it through update, which replaces the TMTSession with a
    // copy, so collectors of appTokenInfo see each change as a new value.
    internal val _appTokenInfo: MutableStateFlow<TMTSession> = MutableStateFlow(TMTSession())
    val appTokenInfo: StateFlow<TMTSession> = _appTokenInfo

    // Cold flow that emits exactly once per collection: it decrypts the stored JSON, then Gson
    // turns it into an OauthToken. Emits null when nothing is stored or the decrypted value is
    // null.
    val kyobiTokenResponse: Flow<OauthToken?> = flow {
        val kyobiTokenResponseJson =
            fetchPreferenceWithAESDecryption(KYOBI_TOKEN_RESPONSE).first()
        if (kyobiTokenResponseJson != null) {
            val kyobiTokenResponse: OauthToken? =
                Gson().fromJson(kyobiTokenResponseJson, OauthToken::class.java)
            emit(kyobiTokenResponse)
        } else {
            emit(null)
        }
    }
    val accessTokenFlow = fetchPreferenceWithAESDecryption(PREF_ACCESS_TOKEN_KEY)
    val apigeeAccessTokenFlow =
        fetchPreferenceWithAESDecryption(PREF_APIGEE_ACCESS_TOKEN_KEY)
    val refreshTokenFlow = fetchPreferenceWithAESDecryption(PREF_REFRESH_TOKEN_KEY)
    // Live flows from getSharedPreference re-emit on every DataStore change and do not complete.
    // The second argument is what they emit while the key is absent, here 1.
    val userPreferenceFlow = getSharedPreference(PREF_USER_PREFERENCE_KEY, 1)
    val tokenFlow = getSharedPreference(PREF_TOKEN_KEY)
    val composeDebug = getSharedPreference(PREF_COMPOSE_DEBUG)
    val messageBubbleShownFlow = getSharedPreference(PREF_IS_MESSAGES_BUBBLE_SHOWN, false)
    // Emits this literal default until storeAdMobPrivacySetting writes a value; passing null there
    // removes the key, so the default returns.
    val adMobPrivacySettingFlow = getSharedPreference(ADCPPA_IABUS_PRIVACY_STRING, "1YNN")
    val isLoggedInFlow = getSharedPreference(PREF_LOGIN_STATUS_KEY)
    val participantKeyFlow = fetchPreferenceWithAESDecryption(PREF_PARTICIPANT_KEY)
    // Decrypts the login timestamp with the stored encryption-key entry read from the same
    // snapshot. Null or empty stored values are passed through unchanged. Errors are logged and
    // end the flow, so a later first() on it throws NoSuchElementException while firstOrNull
    // returns null.
    val loginTimeStampFlow = context.dataStore.data.map {
        val encryptedTimeStamp = it[PREF_LOGIN_TIMESTAMP]
        if (!encryptedTimeStamp.isNullOrEmpty()) {
            aesEncryptionUtil.decryptData(encryptedTimeStamp, it[PREF_ENCRYPTION_KEY_KEY])
        } else {
            encryptedTimeStamp
        }
    }.catch { e -> Timber.e(e) }
    // Read once, synchronously, while the object is constructed, so it blocks the constructing
    // thread until DataStore answers. Later calls to storeFlavourEnvironment do not change this
    // value; flavourEnvironmentFlow reads it again on each collection.
    val buildEnvironment = runBlocking { getSharedPreference(PREF_BUILD_ENV).first() }
    // Wrapping first() in flow {} gives a one-shot flow that completes after one value.
    // initializeSession relies on that for UUIDFlow, because a plain collect on a live DataStore
    // flow would never return.
    val deviceCarrierFlow = flow { emit(getSharedPreference(DEVICE_CARRIER_KEY).first()) }

    val UUIDFlow = flow { emit(getSharedPreference(DEVICE_UUID).first()) }
    val isSoundSettingMutedFlow = getSharedPreference(SOUND_ENABLE_KEY, false)

    val isVibrationEnabledFlow = getSharedPreference(VIBRATE_ENABLE_KEY, true)

    val flavourEnvironmentFlow = flow { emit(getSharedPreference(PREF_BUILD_ENV).first()) }

    // Emits whatever msisdnValue holds when it is collected, not a live or persisted value.
    val mSISDNCarrierFlow = flow { emit(msisdnValue) }

    val isLocationPermissionDialogShownFlow = getSharedPreference(LOCATION_PERMISSION_SHOWN, false)
    val isPushNotificationPermissionDialogShownFlow =
        getSharedPreference(PUSH_NOTIFICATION_PERMISSION_SHOWN, false)
    val locationPermissionStateFlow = getSharedPreference(LOCATION_PERMISSION_STATE, false)
    val spiGeoConsentGrantedFlow = getSharedPreference(SPI_GEO_CONSENT_GRANTED, false)
    val doNotSellFlow = getSharedPreference(DO_NOT_SELL_STATE)
    // Empty string, not null, is emitted when no debug host has been saved.
    val hostURL = getSharedPreference(DEBUG_HOST_URL, "")

    // Private because only initializeSession reads it, and it reads only the first value.
    private val radarGeoLocationIdFlow = getSharedPreference(RADAR_GEO_LOCATION_ID)
    val isApptentiveDataSentFlow = getSharedPreference(IS_APPTENTIVE_DATA_SENT, false)

    /**
     * Preferences keys
     */
    private val PREF_DNSS_GEO_LOCATION_STATE = stringPreferencesKey("PREF_DNSS_GEO_LOCATION_STATE")
    // Stores a Long, so lastDnsSyncTime emits Long? and null until the first sync time is saved.
    private val PREF_DNSS_LAST_SYNC_DATE_TIME =
        longPreferencesKey("PREF_DNSS_LAST_SYNC_DATE_TIME")
    private val PREF_DNSS_IS_MANUAL_OVERRIDE =
        booleanPreferencesKey("PREF_DNSS_IS_MANUAL_OVERRIDE")

    /**
     * Returns DNSS geo location state
     */
    val dnssUserGeoLocationState = getSharedPreference(PREF_DNSS_GEO_LOCATION_STATE)

    /**
     * Last sync time
     */
    val lastDnsSyncTime = getSharedPreference(PREF_DNSS_LAST_SYNC_DATE_TIME)

    /**
     *  Flag for checking manual override or not
     */
    val isDnssManualOverride = getSharedPreference(PREF_DNSS_IS_MANUAL_OVERRIDE)

    // region Fetch Preferences~/''############################################################
    /**
     * Fetches preferences from the local storage with AES symmetric key decryption.
     *
     * @param key The [Preferences.Key] associated with the value
     */
    internal fun fetchPreferenceWithAESDecryption(key: Preferences.Key<String>): Flow<String?> {
        // Each collection reads the ciphertext and the timestamp anew and emits one value, then
        // completes. The flow is not live. loginTimeStampFlow is only touched inside this lambda,
        // at collection time. That matters because accessTokenFlow and the other fields calling
        // this function are initialized before loginTimeStampFlow in declaration order.
        return flow {
            val encryptedDataWithKey = getSharedPreference(key).first()

            if (!encryptedDataWithKey.isNullOrEmpty()) {
                // The key is the login timestamp as stored when the value is read, not when it was
                // written. A value written under one timestamp is decrypted with the newer one
                // after storeLoginTimeStamp changes it.
                val loginTimestamp = loginTimeStampFlow.first()
                val decryptedDataWithKey =
                    aesEncryptionUtil.decryptData(
                        encryptedDataWithKey,
                        loginTimestamp
                    )
                emit(decryptedDataWithKey)
            } else {
                // Null or empty ciphertext is emitted as is, so callers get null for a missing key
                // and "" for an empty one.
                emit(encryptedDataWithKey)
            }
        }
    }

    /**
     * Fetches the first primer's variant
     */
    private fun firstPrimerVariantFlow() = getSharedPreference(FIRST_PRIMER_VARIANT)

    // endregion
    // region Helper Functions############################################################
    internal fun <T> getSharedPreference(key: Preferences.Key<T>, defaultValue: T? = null) =
        context.dataStore.data.map { preferences ->
            preferences[key] ?: defaultValue
        }.catch { e -> Timber.e(e) }

    /**
     * Returns value from preferences corresponding to given key
     * @param key The [Preferences.Key] associated with the value
     * @return Object
     */
    private suspend fun getValueByKey(key: Preferences.Key<*>): Any? {
        // Reads a single snapshot of the store. The key is untyped, so the result is Any? and
        // callers only stringify or log it.
        return context.dataStore.data.map { preferences ->
            preferences[key]
        }.first()
    }

    /**
     * Store value into shared preferences data store
     * @param key   The [Preferences.Key] associated with the value
     * @param value The value needs to be saved
     */
    private suspend fun <T> setSharedPreference(key: Preferences.Key<T>, value: T?) {
        // A null value removes the key rather than storing null. After that, the read flows fall
        // back to their default values.
        context.dataStore.edit { pref ->
            if (value != null) pref[key] = value else pref.remove(key)
        }
    }

    /**
     * Stores preference with AES encryption, using the stored login timestamp as the key.
     *
     * @param key     The [Preferences.Key] associated with the value.
     * @param data     The data to be encrypted.
     */
    private suspend fun storePreferenceWithAESEncryption(
        key: Preferences.Key<String>,
        data: String?
    ) {
        // The timestamp is read before the null check, even when the key is only being removed. A
        // missing timestamp is handed to encryptData as null.
        val loginTimestamp = loginTimeStampFlow.first()
        if (!data.isNullOrEmpty()) {
            val encryptedData = aesEncryptionUtil.encryptData(data, loginTimestamp)
            setSharedPreference(key, encryptedData)
        } else {
            setSharedPreference(key, null)
        }
    }

    // endregion

    // region Public API~/#############################################################

    suspend fun getAllPreferences(): Map<String, String> {
        // Each value comes from its own read after the key set is taken, so a write between reads
        // can mix snapshots. Absent values become the text "null" through toString. Values come
        // back as stored, so encrypted entries stay as ciphertext.
        var pref: MutableMap<String, String> = mutableMapOf()
        val preferencesKeysSet = readAllKeys()
        if (preferencesKeysSet != null) {
            for (key in preferencesKeysSet) {
                val value = getValueByKey(key)
                pref[key.name] = value.toString()
            }
        }
        return pref
    }

    /**
     * Initializes the app token after fetching the values from the local storage and save the values in cache
     * @see TMTSession
     */
    suspend fun initializeSession() {
        // Each collect here ends because these flows are one-shot (flow {} with a single emit).
        // The steps run one after another, and each decrypt reads the login timestamp again.
        accessTokenFlow.collect { accessToken ->
            _appTokenInfo.update { tmtSession ->
                tmtSession.copy(
                    accessToken = accessToken
                )
            }
        }

        refreshTokenFlow.collect { refreshToken ->
            _appTokenInfo.update { tmtSession ->
                tmtSession.copy(
                    refreshToken = refreshToken
                )
            }
        }

        apigeeAccessTokenFlow.collect { apigeeToken ->
            _appTokenInfo.update { tmtSession ->
                tmtSession.copy(
                    apigeeToken = apigeeToken
                )
            }
        }

        participantKeyFlow.collect { participantKey ->
            _appTokenInfo.update { tmtSession ->
                tmtSession.copy(
                    participantKey = participantKey
                )
            }
        }

        UUIDFlow.collect { uuid ->
            _appTokenInfo.update { tmtSession ->
                tmtSession.copy(
                    uuid = uuid
                )
            }
        }

        kyobiTokenResponse.collect { response ->
            _appTokenInfo.update { tmtSession ->
                tmtSession.copy(
                    oauthToken = response
                )
            }
        }

        // The radar ID and DNSS state come from live DataStore flows, which never complete.
        // firstOrNull takes only the current value, and it yields null if the read failed and the
        // catch ended the flow.
        radarGeoLocationIdFlow.firstOrNull().let { geoLocationID ->
            _appTokenInfo.update { tmtSession ->
                tmtSession.copy(
                    radarGeoLocationId = geoLocationID
                )
            }
        }

        dnssUserGeoLocationState.firstOrNull().let { geoLocationState ->
            _appTokenInfo.update { tmtSession ->
                tmtSession.copy(
                    userGeoLocationState = geoLocationState
                )
            }
        }
    }

    /**
     * Checks whether the first primer is not shown to the user yet
     */
    suspend fun isFirstPrimerWasntShown() = firstPrimerVariantFlow().first() == null

    /**
     * Checks whether the second primer could be shown base on given time for delayed override
     */
    suspend fun isSecondPrimerCouldBeShown(permission: LocationService.Config.Permission): Boolean {
        // Zero disables the second primer. A null delayedOverride passes this check and later adds
        // 0 seconds.
        if (permission.delayedOverride == 0) return false

        val firstVariant = firstPrimerVariantFlow().first()

        // An empty first variant, or one equal to the requested variant, blocks the second primer.
        // A null variant, meaning no primer was recorded, goes on and fails the time check below
        // because no show time was saved.
        if (firstVariant == "" || firstVariant == permission.variant) return false

        // Returns false when no first-primer time was saved, or when the read failed.
        val dateTime = getSharedPreference(FIRST_PRIMER_SHOW_TIME).firstOrNull() ?: return false

        try {
            // Uses the same locale-default pattern that savePrimerShowTime wrote with, so the
            // string parses back. If the default locale changes in between, parsing can fail, the
            // exception is logged and the result is false.
            val sdfDate = SimpleDateFormat(
                SimpleDateFormat().toPattern()
            )
            val cal: Calendar = Calendar.getInstance()
            cal.time = sdfDate.parse(dateTime)
            // Example: the first primer was shown at 10:00 and delayedOverride is 3600. The
            // threshold becomes 11:00, so the method returns true only once the current time is
            // after 11:00.
            cal.add(Calendar.SECOND, permission.delayedOverride ?: 0)

            if (cal.time.before(Date()))
                return true
        } catch (e: Exception) {
            Timber.d(e)
        }
        return false
    }

    /**
     * Prints all preferences
     */
    suspend fun printAllPreferences() {
        // Logs raw stored values, so encrypted entries appear as ciphertext. Returns early if the
        // key set is null.
        val preferencesKeysSet = readAllKeys() ?: return
        for (key in preferencesKeysSet) {
            val value = getValueByKey(key)
            Timber.d("Dump Preferences: Key = $key : Value = $value")
        }
    }

    /**
     * Returns the set of all the keys from the preferences
     */
    suspend fun readAllKeys(): Set<Preferences.Key<*>>? {
        return context.dataStore.data.map { preferences ->
            preferences.asMap().keys
        }.first()
    }

    // Each call goes through its store method, so the session cache and the disk are cleared
    // together; null values remove the keys. The login flag is stored as false, not removed. The
    // apigee token, UUID, login timestamp and DNSS state are kept.
    suspend fun removeAuthMetaData() {
        storeIsLoggedInStatus(false)
        storeAccessToken(null)
        storeRefreshToken(null)
        storeParticipantKey(null)
        storeKyobiTokenResponse(null)
        storeGeoLocationId(null)
    }

    suspend fun removeBubbleDisplayStatus() {
        // Writes false instead of removing the key; with a false default on
        // messageBubbleShownFlow, readers see the same result either way.
        setSharedPreference(PREF_IS_MESSAGES_BUBBLE_SHOWN, false)
    }

    /**
     * Saves the display time for the first primer
     */
    suspend fun savePrimerShowTime(permission: LocationService.Config.Permission) {
        // The time is stored as text in the default locale pattern, not as epoch millis;
        // isSecondPrimerCouldBeShown parses it back. The variant is written in a separate edit, so
        // a failure between the two writes can leave a time without a variant.
        val formatter = SimpleDateFormat()
        val dateTime = formatter.format(Date())
        setSharedPreference(FIRST_PRIMER_SHOW_TIME, dateTime)
        setSharedPreference(FIRST_PRIMER_VARIANT, permission.variant)
    }

    /**
     * Stores access token
     */
    suspend fun storeAccessToken(value: String?) {

        // The cache is updated before the encrypted write, so appTokenInfo shows the new token at
        // once. It keeps that token even if the write then throws.
        _appTokenInfo.update { tmtSession ->
            tmtSession.copy(accessToken = value)
        }
        storePreferenceWithAESEncryption(PREF_ACCESS_TOKEN_KEY, value)
    }

    /**
     * Stores AdMob privacy settings
     */
    suspend fun storeAdMobPrivacySetting(value: String?) {
        setSharedPreference(ADCPPA_IABUS_PRIVACY_STRING, value)
    }

    /**
     * Stores apigee token
     */
    suspend fun storeApiGeeAccessToken(value: String?) {

        _appTokenInfo.update { tmtSession ->
            tmtSession.copy(apigeeToken = value)
        }
        storePreferenceWithAESEncryption(PREF_APIGEE_ACCESS_TOKEN_KEY, value)
    }

    /**
     * Stores build environment
     */
    suspend fun storeBuildEnvironment(value: String?) {
        setSharedPreference(BASE_URL, value)
    }

    /**
     * Stores compose debug
     */
    suspend fun storeComposeDebug(value: Boolean) {
        setSharedPreference(PREF_COMPOSE_DEBUG, value)
    }

    /**
     * Stores device carrier
     */
    suspend fun storeDeviceCarrier(value: String?) {
        setSharedPreference(DEVICE_CARRIER_KEY, value)
    }

    /**
     * Stores the status of manual override
     */
    suspend fun storeDnssManualOverride(value: Boolean?) {
        setSharedPreference(PREF_DNSS_IS_MANUAL_OVERRIDE, value)
    }

    /**
     * Stores do not sell
     */
    suspend fun storeDoNotSellState(value: String?) {
        setSharedPreference(DO_NOT_SELL_STATE, value)
    }

    /**
     * Stores flavour environment
     */
    suspend fun storeFlavourEnvironment(value: String?) {
        setSharedPreference(PREF_BUILD_ENV, value)
    }

    /**
     * Stores radar geo location ID
     */
    suspend fun storeGeoLocationId(value: String?) {

        _appTokenInfo.update { tmtSession ->
            tmtSession.copy(radarGeoLocationId = value)
        }
        setSharedPreference(RADAR_GEO_LOCATION_ID, value)
    }

    /**
     * Stores geo location state
     * @param value The [String] value represent the geo location state
     */
    suspend fun storeGeoLocationState(value: String?) {
        _appTokenInfo.update { tmtSession ->
            tmtSession.copy(userGeoLocationState = value)
        }
        setSharedPreference(PREF_DNSS_GEO_LOCATION_STATE, value)
    }

    /**
     * Save input hostUrl
     */
    suspend fun storeHostURL(value: String?) {
        setSharedPreference(DEBUG_HOST_URL, value)
    }

    /**
     * Stores is apptentive data sent
     */
    suspend fun storeIsApptentiveDataSent(value: Boolean) {
        setSharedPreference(IS_APPTENTIVE_DATA_SENT, value)
    }

    /**
     * Stores the status of location permission dialog
     */
    suspend fun storeIsLocationPermissionDialogShown(value: Boolean?) {
        setSharedPreference(LOCATION_PERMISSION_SHOWN, value)
    }

    /**
     * Stores is logged in status
     */
    suspend fun storeIsLoggedInStatus(value: Boolean) {
        setSharedPreference(PREF_LOGIN_STATUS_KEY, value)
    }

    /**
     * Stores the status of push notification permission dialog.
     * */
    suspend fun storeIsPushNotificationPermissionDialogShown(value: Boolean?) {
        setSharedPreference(PUSH_NOTIFICATION_PERMISSION_SHOWN, value)
    }

    /**
     * Stores kyobi token
     */
    suspend fun storeKyobiTokenResponse(token: OauthToken?) {

        _appTokenInfo.update { tmtSession ->
            tmtSession.copy(oauthToken = token)
        }
        // A null token is stored as null and so removes the key. Otherwise the token is serialized
        // with Gson so that kyobiTokenResponse can parse it back into OauthToken.
        val value = if (token != null) Gson().toJson(token) else null
        storePreferenceWithAESEncryption(KYOBI_TOKEN_RESPONSE, value)
    }

    /**
     * Stores the timestamp of the last successful dnss sync
     */
    suspend fun storeLastDnssSyncTime(value: Long?) {
        setSharedPreference(PREF_DNSS_LAST_SYNC_DATE_TIME, value)
    }

    /**
     * Stores location permission status
     */
    suspend fun storeLocationPermissionState(value: Boolean?) {
        setSharedPreference(LOCATION_PERMISSION_STATE, value)
    }

    /**
     * Stores login timestamp
     */
    suspend fun storeLoginTimeStamp(value: String?) {
        // Encrypting inside the edit block uses the encryption-key entry from the same
        // transaction, so the key read and the timestamp write are consistent.
        context.dataStore.edit { pref ->
            if (value?.isNotEmpty() == true) {
                // Values stored earlier through storePreferenceWithAESEncryption are not
                // re-encrypted here. After a new timestamp they are decrypted with the new one.
                pref[PREF_LOGIN_TIMESTAMP] =
                    aesEncryptionUtil.encryptData(value, pref[PREF_ENCRYPTION_KEY_KEY])
            } else {
                pref.remove(PREF_LOGIN_TIMESTAMP)
            }
        }
    }

    /**
     * Stores msisdn carrier
     */
    suspend fun storeMSISDNCarrier(value: String?) {
        // The field is set before the write, so mSISDNCarrierFlow reflects the value even if
        // persistence fails.
        msisdnValue = value
        setSharedPreference(MSISDN_CARRIER_KEY, value)
    }

    /**
     * Stores message bubble shown flag
     */
    suspend fun storeMessageBubbleShown(value: Boolean) {
        setSharedPreference(PREF_IS_MESSAGES_BUBBLE_SHOWN, value)
    }

    /**
     * Stores participant key
     */
    suspend fun storeParticipantKey(value: String?) {
        _appTokenInfo.update { tmtSession ->
            tmtSession.copy(participantKey = value)
        }
        storePreferenceWithAESEncryption(PREF_PARTICIPANT_KEY, value)
    }

    /**
     * Stores refresh token
     */
    suspend fun storeRefreshToken(value: String?) {

        // Same order as the other token setters: cache first, then encrypted storage under the
        // current login timestamp.
        _appTokenInfo.update { tmtSession ->
            tmtSession.copy(refreshToken = value)
        }
        storePreferenceWithAESEncryption(PREF_REFRESH_TOKEN_KEY, value)
    }

    /**
     * Stores sound preference
     */
    suspend fun storeSound(value: Boolean?) {
        setSharedPreference(SOUND_ENABLE_KEY, value)
    }

    /**
     * Stores the flag for SPI geo consent is granted or not
     */
    suspend fun storeSpiGeoConsentGranted(value: Boolean?) {
        setSharedPreference(SPI_GEO_CONSENT_GRANTED, value)
    }

    /**
     * Stores token
     */
    suspend fun storeToken(value: String?) {
        setSharedPreference(PREF_TOKEN_KEY, value)
    }

    /**
     * Stores device UUID
     */
    suspend fun storeUUID(value: String?) {
        // The UUID is stored in plain text, unlike the tokens, and UUIDFlow reads it back without
        // decryption.
        _appTokenInfo.update { tmtSession ->
            tmtSession.copy(uuid = value)
        }
        setSharedPreference(DEVICE_UUID, value)
    }

    /**
     * Stores user preference
     */
    suspend fun storeUserPreference(value: Int) {
        // Non-null Int, so this cannot remove the key; userPreferenceFlow emits 1 only while the
        // key was never written.
        setSharedPreference(PREF_USER_PREFERENCE_KEY, value)
    }

    /**
     * Vibration preference
     */
    suspend fun storeVibration(value: Boolean?) {
        setSharedPreference(VIBRATE_ENABLE_KEY, value)
    }
// endregion
}
