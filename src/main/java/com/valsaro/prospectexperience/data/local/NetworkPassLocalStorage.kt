/*
 * Caches typed values in a Preferences DataStore as JSON strings, each wrapped with an expiry
 * timestamp set 30 days ahead by saveData. getData returns a value only while that stamp is still
 * ahead of the current time, unless checking is turned off. Entries can be deleted by exact key or
 * by name prefix.
 */
package com.valsaro.prospectexperience.data.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import timber.log.Timber
import java.io.IOException

class NetworkPassLocalStorage(val context: Context) {

    /**
     * Reads only the first snapshot, and read errors produce empty preferences, so a missing key
     * and a failed read both return null.
     */
    suspend inline fun <reified T> getData(name: String, checkExpiration: Boolean): T? {
        val keyName = stringPreferencesKey(name)
        val entity = context.dataStore.data
            .catch { exception ->
                Timber.d("NetworkPassLocalStorage failed to get data: $exception")
                emit(emptyPreferences())
            }
            .map { prefs ->
                prefs[keyName]?.toObject<DataStoreEntity<T>>()
            }
            .first()

        return if (entity != null) {
            if (checkExpiration) {
                val currentMilliseconds = System.currentTimeMillis()
                val expiredMilliseconds = entity.entityTime
                println("Checking current: $currentMilliseconds and expiration time $expiredMilliseconds")
                // The comparison is strict: an entry stamped 1000 and checked at 1000 counts as
                // expired and returns null.
                if (expiredMilliseconds > currentMilliseconds) {
                    entity.entityData
                } else null
            } else entity.entityData
        } else null
    }

    /**
     * Takes a ready Preferences key, unlike the other methods, which take a string name.
     */
    suspend fun deleteDataByName(keyName: Preferences.Key<String>) {
        context.dataStore.edit { pref ->
            pref.remove(keyName)
        }
    }

    suspend fun deleteDataWhichNameStartsLike(namePrefix: String) {
        // Matching keys come from one snapshot and are removed in a later edit, so keys added in
        // between stay.
        val deletedKeys = context.dataStore.data.map {
            it.asMap().filter { (key, value) -> key.name.startsWith(namePrefix) }
        }.first()

        context.dataStore.edit { pref ->
            deletedKeys.keys.forEach {
                pref.remove(it)
            }
        }
    }

    suspend inline fun <reified T> saveData(name: String, jsonData: T) {
        val keyName = stringPreferencesKey(name)
        try {
            // Saved entries expire 30 days from now
            val clock: Clock = Clock.System
            // Stored as epoch milliseconds so getData can compare it with
            // System.currentTimeMillis.
            val timestamp = clock.now().plus(30, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            context.dataStore.edit { pref ->
                pref[keyName] = DataStoreEntity(timestamp.toEpochMilliseconds(), jsonData).toJson()
            }
        } catch (error: IOException) {
            // Only IOException is caught, and a failed save is logged, not rethrown.
            Timber.d("NetworkPassLocalStorage save data failed $error")
        }
    }
}
