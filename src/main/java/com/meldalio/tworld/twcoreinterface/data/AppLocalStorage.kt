/*
 * Stores values in a preferences DataStore as JSON strings, each wrapped with an expiry timestamp
 * computed at save time from a LifeTime. Reads go through a flow that swaps read failures for
 * empty preferences. A value read with expiration checking comes back as null once its timestamp
 * has passed.
 */
package com.meldalio.tworld.twcoreinterface.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Handles local storage operations for the application, backed by a preferences [DataStore].
 */
class AppLocalStorage(val json: Json, val dataStore: DataStore<Preferences>) {

    suspend fun deleteNetworkPassOrderId() {
        val managmentKey = stringPreferencesKey("network_pass_np_order_id")
        dataStore.edit { preferences -> preferences.remove(managmentKey) }
    }


    suspend fun deleteDataWhichNameStartsLike(startWhat: String? = null) {

        // Takes one snapshot of the current preferences; a null prefix matches no key, so nothing
        // is deleted.
        val entities = dataStore.data.map { preference->
            preference.asMap().filter { (k, v) -> startWhat != null && k.name.startsWith(startWhat) }
        }.first()
        // Keys are removed in a separate edit, so entries added after the snapshot are left in
        // place.
        dataStore.edit { preferences ->
            entities.keys.forEach { key ->
                preferences.remove(key)
            }
        }



    }

    fun getData(): Flow<Preferences> {
        return dataStore.data
            .catch { exception ->
                Timber.d("AppLocalStorage failed to get data: $exception")
                // On an upstream read failure, callers see empty preferences, and so missing keys,
                // instead of an exception.
                emit(emptyPreferences())
            }
    }

    suspend inline fun <reified T> getData(keyName: Preferences.Key<String>, checkExpiration: Boolean): T? {
        val entity = getData().map { preferences ->
            preferences[keyName]?.let { json.decodeFromString<DataStoreEntity<T>>(it) }
        }.first() ?: return null
        // entityTime holds the expiry instant written by saveData: a value saved at 1000 ms with a
        // 500 ms lifetime is returned until the clock passes 1500. When checkExpiration is false,
        // stale values are still returned.
        return if (!checkExpiration || entity.entityTime > System.currentTimeMillis()) entity.entityData else null
    }

    /**
     * Stores the value with an expiry of the default lifetime; a failed write is only logged.
     */
    suspend inline fun <reified T> saveData(keyName: Preferences.Key<String>, data: T) {
        val encoded = json.encodeToString(DataStoreEntity(data, getExpirationTime(LifeTime.defaultLifeTime())))
        try {
            // The edit sets the key to the already encoded string, replacing any earlier value.
            dataStore.edit(AppLocalStorageSaveData2(keyName, encoded))
        } catch (e: IOException) {
            Timber.d("AppLocalStorage save data failed $e")
        }
    }

    fun getExpirationTime(lifeTime: LifeTime): Long = computeExpiry(lifeTime)

    companion object {


        @JvmStatic
        fun computeExpiry(lifeTime: LifeTime):Long {
            val currentTime = Date().time
            // Converts the duration to milliseconds through its unit and adds it to now, so 5
            // MINUTES gives now + 300000.
            return currentTime.plus(lifeTime.unit.toMillis(lifeTime.duration))
        }
    }
}
