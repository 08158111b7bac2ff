/*
 * Wraps the device models in a DataStoreEntity that carries an absolute expiry computed from
 * LifeTime.tenMinutes(). It encodes the entity to JSON and writes it under modelsKey, the key that
 * getAllTradeInDeviceModels reads back. The serializer pair must match the one
 * TradeInModelsCollector decodes with, or cached entries become unreadable and every read falls
 * through to the network.
 */
package com.valsaro.commerce.data.repository

import com.valsaro.commerce.data.local.CommerceLocalStorage
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInAllModels

import java.io.IOException

import timber.log.Timber

/**
 * Stores the device models in local storage together with their expiry time.
 *
 * @param models device models to store
 */
internal suspend fun CommerceTradeInRepositoryImpl.saveAllTradeInDeviceModels(models: TradeInAllModels) {
                    val localStorage = localStorage
                    val expireTime = LifeTime.tenMinutes()
                    val jsonData = stringPreferencesKey(modelsKey)
                    val dataEntityObj = DataStoreEntity(
                        entityData = models,
                        entityTime = CommerceLocalStorage.calculateExpiryTime(expireTime),
                    )
                    try {
                        // Only IOException is caught below, so an encoding exception from this
                        // call propagates to the caller.
                        val jsonString = localStorage.json.encodeToString(
                            DataStoreEntity.serializer(TradeInAllModels.serializer()),
                            dataEntityObj,
                        )
                        localStorage.dataStore.edit { preferences ->
                            preferences[jsonData] = jsonString
                        }
                    } catch (e: IOException) {
                        // A failed write is only logged; the caller sees no error, and the next
                        // read misses the cache and fetches again.
                        Timber.d("CommerceLocalStorage save data failed $e")
                    }
                }
