package com.meldalio.tworld.twcoreinterface.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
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

        // Matching keys come from one snapshot and are removed in a separate edit, so keys written
        // between the two steps are not removed.
        val entities = dataStore.data.map { preference->
            preference.asMap().filter { (k, v) -> k.name.startsWith(startWhat!!) }
        }.first()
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
                // Read failures are logged and replaced by empty preferences, so collectors see no
                // values rather than an exception.
                emit(emptyPreferences())
            }
    }

    companion object {


        @JvmStatic
        fun computeExpiry(lifeTime: LifeTime):Long {
            val currentTime = Date().time
            // Expiry is the current time plus the lifetime in milliseconds; for example, 2 hours
            // adds 7,200,000.
            return currentTime.plus(lifeTime.unit.toMillis(lifeTime.duration))
        }
    }
}
