/*
 * Serves the trade-in device model list from a DataStore cache when it has not expired, and
 * otherwise fetches it from the API. Preferences flow through TradeInModelsFlow, which decodes the
 * JSON stored under modelsKey into a DataStoreEntity. Only the first snapshot is read. On a miss,
 * the network response goes to BaseNetworkResponseMapper along with a DTO-to-model converter and a
 * callback that writes the models back through saveAllTradeInDeviceModels, using the same key and
 * serializer.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.meldalio.tworld.twcoreinterface.data.BaseNetworkResponseMapper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.tradein.TradeInAllModels
import com.valsaro.commerce.data.dto.tradein.toModel

import com.valsaro.commerce.data.dto.tradein.TradeInAllModelsResponseDto

import java.io.IOException

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * This method fetches all device models.
 *
 * @return [DataResult] containing the list of [TradeInAllModels].
 */
internal suspend fun CommerceTradeInRepositoryImpl.getAllTradeInDeviceModels(): DataResult<TradeInAllModels> {
                    val localStorage = localStorage
                    val jsonData = stringPreferencesKey(modelsKey)
                    // The catch turns a DataStore read IOException into empty preferences, so a
                    // broken store counts as a cache miss instead of failing; any other exception
                    // is rethrown.
                    val jsonDataFlow = TradeInModelsFlow(
                        localStorage.dataStore.data.catch { e ->
                            if (e is IOException) emit(emptyPreferences()) else throw e
                        },
                        jsonData,
                        localStorage,
                    )
                    // This is null when the key is absent or decoding failed, because the
                    // collector emits null in both cases.
                    val entityObj = jsonDataFlow.firstOrNull()
                    var dataModels: TradeInAllModels? = null
                    if (entityObj != null) {
                        val now = System.currentTimeMillis()
                        val expire = entityObj.entityTime
                        println("Checking current: $now and expiration time $expire")
                        // The stored time is an absolute deadline on the currentTimeMillis scale.
                        // For example, expire 5000 with now 4000 uses the cache, while expire
                        // equal to now counts as expired.
                        if (expire > now) {
                            dataModels = entityObj.entityData
                        }
                    }
                    val cache = dataModels
                    if (cache != null) {
                        return DataResult.Success(cache, false)
                    }
                    // This is reached only when there is no entry, decoding failed, or the entry
                    // has expired.
                    val response = apiClient.apiService.getTradeInModels("UPGRADE")
                    val manager = BaseNetworkResponseMapper
                    // The first lambda receives the mapped models and stores them, and the second
                    // converts the DTO into the domain model.
                    return manager.mapToDataResult(
                        response,
                        { models: TradeInAllModels, _ -> saveAllTradeInDeviceModels(models) },
                        { dto: TradeInAllModelsResponseDto -> dto.toModel() },
                    )
                }
