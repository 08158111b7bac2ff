/*
 * Stores serializable values in a Preferences DataStore as JSON strings keyed by name, each
 * wrapped with an absolute expiry timestamp in milliseconds. Saving computes the expiry from a
 * LifeTime and writes the encoded entity. Reading decodes it back, and the reified read returns
 * the value only while that timestamp is still in the future. Errors in the DataStore read flow
 * become empty preferences, so reads yield null instead of throwing. Deletion removes either one
 * exact key or every key sharing a name prefix.
 */
package com.valsaro.commerce.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import timber.log.Timber
import java.io.IOException
import java.util.Date

class CommerceLocalStorage(
    val json: Json,
    val dataStore: DataStore<Preferences>,
) {

    companion object {
        /**
         * Expiry is the current time plus the lifetime converted to milliseconds by its unit; a
         * 5-minute lifetime saved at 1,000,000 ms gives 1,300,000.
         */
        fun calculateExpiryTime(lifeTime: LifeTime): Long {
            return Date().time + lifeTime.unit.toMillis(lifeTime.duration)
        }
    }

    suspend fun deleteDataByName(name: String) {
        val key = stringPreferencesKey(name)
        dataStore.edit { db ->
            db.remove(key)
        }
    }

    /**
     * Returns the stored entity with its expiry time, or null when the key is missing or its value
     * cannot be decoded with the given serializer.
     */
    suspend fun <T> getData(name: String, serializer: KSerializer<T>): DataStoreEntity<T>? {
        val key = stringPreferencesKey(name)
        // Only the first emitted snapshot is read, and an error in the data flow is replaced by
        // empty preferences, so the key lookup then gives null.
        val raw = dataStore.data
            .catch { handleGetDataError(this, it) }
            .map { preferences -> preferences[key] }
            .first()
        return raw?.let {
            try {
                // Malformed JSON or a mismatched shape is logged and yields null rather than
                // propagating.
                json.decodeFromString(DataStoreEntity.serializer(serializer), it)
            } catch (e: SerializationException) {
                Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                null
            } catch (e: IllegalArgumentException) {
                Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                null
            }
        }
    }

    /**
     * Returns the stored value while it has not expired, else null.
     */
    suspend inline fun <reified T> getData(name: String): T? {
        val entity = getData(name, serializer<T>()) ?: return null
        // The comparison is strictly greater, so an entry whose expiry equals the current
        // millisecond counts as expired; expired entries are not removed here.
        return if (entity.entityTime > System.currentTimeMillis()) entity.entityData else null
    }

    suspend fun <T> saveData(entityData: T, name: String, lifeTime: LifeTime, serializer: KSerializer<T>) {
        val entity = DataStoreEntity(entityData, calculateExpiryTime(lifeTime))
        try {
            // Only IOException from the write is caught, so encoding errors reach the caller.
            saveDataEntry(stringPreferencesKey(name), json.encodeToString(DataStoreEntity.serializer(serializer), entity))
        } catch (e: IOException) {
            Timber.d("CommerceLocalStorage save data failed $e")
        }
    }

    suspend inline fun <reified T> saveData(name: String, entityData: T, lifeTime: LifeTime) {
        saveData(entityData, name, lifeTime, serializer<T>())
    }

    suspend fun deleteDataWhichNameStartsLike(nameStartsWith: String) {
        // Keys are collected from one snapshot and removed in a separate edit, so matching keys
        // added between the two steps survive.
        val dataStoreEntities: Map<Preferences.Key<*>, Any> =
            dataStore
                .data
                .map { preferences ->
                    preferences.asMap()
                        .filter { it.key.name.startsWith(nameStartsWith) }
                }.first()
        dataStore.edit { preferences ->
            for (key in dataStoreEntities.keys) {
                preferences.remove(key)
            }
        }
    }

    @PublishedApi
    internal suspend fun handleGetDataError(
        collector: FlowCollector<Preferences>,
        e: Throwable,
    ) {
        Timber.d("CommerceLocalStorage failed to get data: $e")
        val emptyPrefs = emptyPreferences()
        // Emitting empty preferences gives the failing flow one value, so first() returns instead
        // of throwing.
        collector.emit(emptyPrefs)
    }

    @PublishedApi
    internal suspend fun saveDataEntry(
        key: Preferences.Key<String>,
        jsonData: String,
    ) {
        // Overwrites any existing value stored under the key.
        dataStore.edit { preferences ->
            preferences[key] = jsonData
        }
    }
}
