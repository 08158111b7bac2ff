/*
 * Supplies feature flags, preferring a cached copy in a preferences DataStore and falling back to
 * a network fetch. getFeatureFlags builds a key from the current auth level, reads and decodes the
 * stored entity, and returns its data only while its expiry time is still ahead of now. Otherwise
 * it fetches from the API service and hands the response to BaseNetworkResponseMapper with a
 * mapper and a save callback, which writes the entity back as JSON under the same kind of key.
 * Read, decode and save failures are logged rather than thrown.
 */
package com.valsaro.core.featureflags.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.BaseNetworkResponseMapper
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.featureflags.data.dto.FeatureFlagsDto
import com.valsaro.core.featureflags.data.dto.toModel
import com.valsaro.core.featureflags.data.remote.FeatureFlagsApiClient
import com.valsaro.core.featureflags.domain.model.FeatureFlags
import com.valsaro.core.featureflags.domain.repository.FeatureFlagsRepository

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

import java.io.IOException

import timber.log.Timber

class FeatureFlagsRepositoryImpl(
    private val apiClient: FeatureFlagsApiClient,
    private val appLocalStorage: AppLocalStorage,
    private val authServiceProvider: AuthServiceProvider,
) : FeatureFlagsRepository {

    /**
     * Joined with the auth level in buildCacheKey, so each auth level keeps its own cache entry.
     */
    private val keyPrefix = "feature-flags-data"

    override suspend fun getFeatureFlags(): FeatureFlags {

        val cacheKey = stringPreferencesKey(buildCacheKey())

        // Read the cached entity; read or parse failures fall back to no cached data
        val localData: DataStoreEntity<FeatureFlags>? = appLocalStorage.dataStore.data
            .catch { e ->
                Timber.e("AppLocalStorage failed to get data: $e")
                // Emitting empty preferences lets first() still complete; the key lookup then
                // yields null and the network path runs.
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[cacheKey]?.let { jsonData ->
                    try {
                        // A corrupt or incompatible stored value is treated like a missing one, so
                        // it gets overwritten after the next fetch.
                        appLocalStorage.json.decodeFromString<DataStoreEntity<FeatureFlags>>(jsonData)
                    } catch (e: SerializationException) {
                        Timber.e("AppLocalStorage failed to deserialize data: $e")
                        null
                    } catch (e: IllegalArgumentException) {
                        Timber.e("AppLocalStorage failed to deserialize data: $e")
                        null
                    }
                }
            }
            .first()

        // Cached data is only used while it has not expired
        val cachedData: FeatureFlags? = localData?.let {
            val currentTimeMillis = System.currentTimeMillis()
            println("Checking current: $currentTimeMillis and expiration time ${it.entityTime}")
            // entityTime holds the expiry in millis: with entityTime 1000 and now 900 the cache is
            // used, while with now at 1000 it counts as expired.
            if (it.entityTime > currentTimeMillis) it.entityData else null
        }

        if (cachedData != null) {
            return cachedData
        } else {

            Timber.tag("FeatureFlags")
                .d("""getting data from Network for:${buildCacheKey()}""")
            // Stays empty unless the mapped result reports success.
            var featureFlags: FeatureFlags = FeatureFlags(emptyList())
            with(BaseNetworkResponseMapper) {
                mapToDataResult<FeatureFlagsDto, FeatureFlags>(
                    apiClient.apiService.fetchFeatures(),
                    saveToCache = { data, lifeTime ->
                        Timber.tag("FeatureFlags")
                            .d("""Saving data from Network for: ${lifeTime.unit.toMillis(lifeTime.duration)}""")
                        val key = stringPreferencesKey(buildCacheKey())
                        val entity = DataStoreEntity(data, AppLocalStorage.computeExpiry(lifeTime))
                        val jsonData = appLocalStorage.json.encodeToString(entity)
                        try {
                            // A failed write is only logged, so the fetched flags are still
                            // returned.
                            appLocalStorage.dataStore.edit { it[key] = jsonData }
                        } catch (e: IOException) {
                            Timber.e("CommerceLocalStorage save data failed $e")
                        }
                    },
                    mapper = { it.toModel() },
                )
            }.onSuccess { featureFlags = FeatureFlags(it?.features ?: emptyList()) }

            return featureFlags
        }
    }

    /**
     * Produces "feature-flags-data-" followed by whatever getAuthLevel() returns.
     */
    private fun buildCacheKey(): String = "$keyPrefix-${authServiceProvider.getAuthLevel()}"

}
