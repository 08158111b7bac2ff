/*
 * Reads the stored eligibility id. When the debug eligibility check is on, it returns the debug
 * override instead. Otherwise it reads the current DataStore snapshot, decodes the entity under
 * the eligibility key, and returns its data or null.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

suspend fun NetworkPassLocalRepositoryImpl.getEligibilityId(): String? {
        // The debug branch never returns null: a missing debug value becomes an empty string.
        return if (debugUseCase.isDebugEligibilityCheck()) {
            debugUseCase.debugLocalRepository.getString("network_pass_debug_bypass_eligibility")
                ?: ""
        } else {
            val key = stringPreferencesKey("network_pass_eligibility_id")
            // The stored entry is read without checking its expiration time
            val checkExpiration = false
            val entity = appLocalStorage
                .dataStore
                .data.catch { ex ->
                    Timber.d("AppLocalStorage failed to get data: $ex")
                    emit(emptyPreferences())
                }.map { preferences ->
                    preferences[key]?.let {
                        try {
                            appLocalStorage.json.decodeFromString<DataStoreEntity<String>>(it)
                        } catch (e: SerializationException) {
                            Timber.d("AppLocalStorage failed to deserialize data: $e")
                            null
                        } catch (e: IllegalArgumentException) {
                            Timber.d("AppLocalStorage failed to deserialize data: $e")
                            null
                        }
                    }
                }
                .firstOrNull()
            if (entity == null) {
                null
            } else if (checkExpiration) {
                val current = System.currentTimeMillis()
                val entityTime = entity.entityTime
                println("Checking current: $current and expiration time $entityTime")
                // The entry counts as valid only while its time is strictly later than now; for
                // example, entityTime 1000 with current 900 returns the data.
                if (entityTime > current) entity.entityData else null
            } else {
                entity.entityData
            }
        }
    }
