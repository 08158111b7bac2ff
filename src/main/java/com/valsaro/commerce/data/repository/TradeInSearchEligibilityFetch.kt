/*
 * Answers a trade-in eligibility request from the DataStore cache when it can, otherwise from the
 * network. One cached entry is read through TradeInSearchEligibilityFlow under a key built from
 * the first request item's serial number. The network result is then mapped, with that same key
 * given to TradeInEligibilitySaver.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valsaro.commerce.data.dto.tradein.TradeInSearchAndEligibilityResponseDto
import com.meldalio.tworld.twcoreinterface.data.BaseNetworkResponseMapper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.dto.tradein.toDto
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibilityRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

suspend fun CommerceTradeInRepositoryImpl.fetchTradeInSearchEligibility(request: TradeInSearchAndEligibilityRequest): DataResult<TradeInSearchAndEligibility> {
    // Assumes at least one eligibility item, because first() throws on an empty list.
    val serialNumber = request.tradeInEligibility.first().searchCriteria.serialNumber
    // For serial number ABC123, the key is the searchEligibilityKey value followed by _ABC123, so
    // each serial number has its own entry.
    val key = "${searchEligibilityKey}_$serialNumber"
    TradeInSearchEligibilityFlow(
        // Fall back to empty preferences when reading the store fails
        flow = localStorage.dataStore.data.catch { emit(emptyPreferences()) },
        key = stringPreferencesKey(key),
        storage = localStorage,
    ).firstOrNull()?.also { entity ->
        val currentTime = System.currentTimeMillis()
        val expirationTime = entity.entityTime
        println("Checking current: $currentTime and expiration time $expirationTime")
        // The cache is used only while entityTime is later than now, for example entityTime 5000
        // against a current time of 4000. A null entity falls through to the network call.
        if (expirationTime > currentTime) {
            return DataResult.Success(
                data = entity.entityData,
                fromCache = true
            )
        }
    }
    val networkResult = apiClient.apiService
        .checkTradeInEligibility(requestDto = request.toDto())
    return BaseNetworkResponseMapper.mapToDataResult(
        networkResult,
        { eligibility: TradeInSearchAndEligibility, time -> TradeInEligibilitySaver(this, key)(eligibility, time) },
        { dto: TradeInSearchAndEligibilityResponseDto -> TradeInSearchAndEligibilityMapper(dto) }
    )
}
