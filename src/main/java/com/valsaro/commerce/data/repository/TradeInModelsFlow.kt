package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences

import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInAllModels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Data store flow intermediate to the cached device models list.
 *
 * @param upstream original preferences flow.
 * @param key device models key.
 * @param storage local storage manager.
 */
internal class TradeInModelsFlow(
                    private val upstream: Flow<Preferences>,
                    private val key: Preferences.Key<String>,
                    private val storage: CommerceLocalStorage,
                ) : Flow<DataStoreEntity<TradeInAllModels>?> {
                    /**
                     * Each collection starts a fresh upstream collection and decodes every
                     * preferences snapshot through its own collector, so this flow holds no state
                     * between collectors.
                     */
                    override suspend fun collect(collector: FlowCollector<DataStoreEntity<TradeInAllModels>?>) {
                        upstream.collect(
                            TradeInModelsCollector(collector, key, storage),
                        )
                    }
                }
