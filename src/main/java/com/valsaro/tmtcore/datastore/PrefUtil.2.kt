package com.valsaro.tmtcore.datastore

import android.content.Context
import android.preference.PreferenceManager
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * File name of the preferences DataStore. The delegate below copies every entry from the default
 * SharedPreferences into it on first access and then removes them there, so keys here keep their
 * old SharedPreferences names and types to be read back after migration.
 */
private const val USER_PREFERENCES_NAME = "tmt_configurations"
/**
 * The string, not the Kotlin name, is what is stored; renaming it or changing its type leaves
 * existing values unreadable under this key.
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
/**
 * Stored as "DO_NOT_SELL"; keys at 18, 38 and 39 likewise use stored names that differ from their
 * vals.
 */
val DO_NOT_SELL_STATE = stringPreferencesKey("DO_NOT_SELL")
val DEBUG_HOST_URL = stringPreferencesKey("DEBUG_HOST_URL")
val PREF_COMPOSE_DEBUG = booleanPreferencesKey("COMPOSE_DEBUG")
val PREF_IS_MESSAGES_BUBBLE_SHOWN = booleanPreferencesKey("KEY_IS_MESSAGE_BUBBLE_SHOWN")
val RADAR_GEO_LOCATION_ID = stringPreferencesKey("RADAR_GEO_LOCATION_ID")
val IS_APPTENTIVE_DATA_SENT = booleanPreferencesKey("IS_APPTENTIVE_DATA_SENT")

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
