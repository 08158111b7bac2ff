/*
 * Serves error content sections from a DataStore-backed cache and falls back to the network when
 * no usable entry is stored. A read takes one preferences snapshot, decodes the JSON entity stored
 * under a single key, and keeps its data only while its stored time is later than now. On a miss,
 * the API response goes to BaseNetworkResponseMapper with two lambdas: one writes the fresh data
 * back under the same key with an expiry from the given lifetime, and one maps DTOs to domain
 * models.
 */
package com.valsaro.core.errorhandling.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.BaseNetworkResponseMapper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.valsaro.core.errorhandling.data.dto.ErrorsContentSectionDto
import com.valsaro.core.errorhandling.data.dto.toModel
import com.valsaro.core.errorhandling.data.remote.GlobalErrorsApiClient
import com.valsaro.core.errorhandling.domain.model.ErrorsContentSection
import com.valsaro.core.errorhandling.domain.repository.GlobalErrorsRepository

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

import timber.log.Timber

class GlobalErrorsRepositoryImpl(
    private val apiClient: GlobalErrorsApiClient,
    private val localStorage: AppLocalStorage
) : GlobalErrorsRepository {
    /**
     * Reads and writes both use this key, so each successful save overwrites the single cached
     * entry in place.
     */
    private val errorContentKey = "error_content"
    override suspend fun getErrorsContent(): DataResult<List<ErrorsContentSection>> {
        // get cached error content
        val key = stringPreferencesKey(errorContentKey)
        // first() takes only the current snapshot, so the flow is not observed after this call. A
        // read failure becomes empty preferences, which turns it into a cache miss rather than an
        // error.
        val cachedEntity = localStorage.dataStore.data
            .catch { e ->
                Timber.d("AppLocalStorage failed to get data: $e")
                emit(emptyPreferences())
            }
            .map { preferences ->
                val storedJson = preferences[key]
                if (storedJson != null) {
                    try {
                        // A malformed or differently shaped stored value gives null, so a corrupt
                        // entry is handled like a missing one and a network fetch follows.
                        localStorage.json.decodeFromString<DataStoreEntity<List<ErrorsContentSection>>>(storedJson)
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
            }
            .first()

        // drop the cached entity once its expiration time has passed
        val cachedErrorContentData = cachedEntity?.let { entity ->
            val currentTime = System.currentTimeMillis()
            val expirationTime = entity.entityTime
            println("Checking current: $currentTime and expiration time $expirationTime")
            // Example: with entityTime 1000, a current time of 999 keeps the data, while 1000 or
            // later discards it. The comparison is strict, so equal times count as expired.
            if (expirationTime > currentTime) entity.entityData else null
        }

        return try {
            // return cached data if not expired
            if (cachedErrorContentData != null) {
                return DataResult.Success(cachedErrorContentData, false)
            }

            // request fresh data
            val response = apiClient.apiService.fetchErrorContentSections()
                ?: return DataResult.Error.GeneralError(null)
            BaseNetworkResponseMapper.mapToDataResult(
                response,
                { data, lifeTime ->
                    val saveKey = stringPreferencesKey(errorContentKey)
                    val entity = DataStoreEntity(data, AppLocalStorage.computeExpiry(lifeTime))
                    val jsonData = localStorage.json.encodeToString<DataStoreEntity<List<ErrorsContentSection>>>(entity)
                    // A failed write is only logged, so the fetched data still reaches the caller
                    // even when it cannot be cached.
                    try {
                        localStorage.dataStore.edit { preferences ->
                            preferences[saveKey] = jsonData
                        }
                    } catch (e: IOException) {
                        Timber.d("CommerceLocalStorage save data failed $e")
                    }
                },
                { dto: List<ErrorsContentSectionDto> -> dto.map(ErrorsContentSectionDto::toModel) }
            )

        } catch (ex: CancellationException) {
            // Cancellation is rethrown before the general Exception catch, so coroutine
            // cancellation keeps propagating instead of becoming a GeneralError.
            throw ex
        } catch (ex: Exception) {
            // Any other exception from the fetch or the mapping is returned as GeneralError
            // instead of being thrown.
            DataResult.Error.GeneralError(ex)
        }
    }
}
