/*
 * Adapts each DataStore Preferences snapshot into a decoded cache entry for TradeInModelsFlow. For
 * every upstream value it reads the JSON string under key, decodes it with the DataStoreEntity and
 * TradeInAllModels serializer, and forwards the result to the downstream collector. A missing key
 * or a decoding failure forwards null instead of throwing, so corrupt or outdated cached JSON
 * simply acts as a cache miss.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences

import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInAllModels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException

import timber.log.Timber

internal class TradeInModelsCollector(
                    private val collector: FlowCollector<DataStoreEntity<TradeInAllModels>?>,
                    private val key: Preferences.Key<String>,
                    private val storage: CommerceLocalStorage,
                ) : FlowCollector<Preferences> {
                    override suspend fun emit(value: Preferences) {
                        var entityObj: DataStoreEntity<TradeInAllModels>? = null
                        // If the key is absent, decoding is skipped and null is emitted.
                        val jsonObj = value[key]
                        if (jsonObj != null) {
                            try {
                                val entityDecode = storage.json.decodeFromString(
                                    DataStoreEntity.serializer(TradeInAllModels.serializer()),
                                    jsonObj,
                                )
                                entityObj = entityDecode
                            } catch (e: SerializationException) {
                                Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                            } catch (e: IllegalArgumentException) {
                                Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                            }
                        }
                        // This emits exactly once per upstream snapshot, with either the decoded
                        // entity or null.
                        collector.emit(entityObj)
                    }
                }
