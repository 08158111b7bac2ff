package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInQuote
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibilityRequest
import kotlinx.coroutines.flow.Flow

interface CommerceTradeInRepository {
    suspend fun getTradeInOptions(): DataResult<*>
    suspend fun searchTradeInEligibility(request: TradeInSearchAndEligibilityRequest): DataResult<*>
    /**
     * Quoting and submitting both need the phone number; submitting also takes a quoteId.
     */
    suspend fun getTradeInQuote(device: TradeInDevice, phoneNumber: String): DataResult<TradeInQuote>
    suspend fun submitTradeInQuote(device: TradeInDevice, quoteId: String, phoneNumber: String): DataResult<TradeInQuote>
    suspend fun saveTradeInDevice(device: TradeInDevice)
    suspend fun getSelectedTradeInDevice(): DataResult<TradeInDevice?>
    /**
     * Looks a device up by offer id; a success may still carry null.
     */
    suspend fun getTradeInDeviceById(offerId: String): DataResult<TradeInDevice?>
    /**
     * Flow counterpart of getSelectedTradeInDevice, with the same nullable element.
     */
    fun observeTradeInDevice(): Flow<TradeInDevice?>
    suspend fun clearTradeInDevice()
    suspend fun skipTradeIn()
    suspend fun setTradeInDevice(offerId: String, device: TradeInDevice)
    suspend fun getTradeInValue(modelName: String, imei: String, phoneNumber: String): DataResult<*>
}
