/*
 * Declares trade-in operations: eligibility search, quote fetch and submit, device lookup and
 * selection storage, and a Flow that watches device status. Calls that need a billing account take
 * ban as a plain String. saveTradeInDevice, skipTradeIn, setUnknownTradeInDevice and clear return
 * nothing, while clearTradeInDevice returns a nullable TradeInDevice.
 */
package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInAllModels
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceStatus
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.commerce.domain.model.tradein.TradeInQuote
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibilityRequest
import kotlinx.coroutines.flow.Flow

interface CommerceTradeInRepository {
    suspend fun searchTradeInEligibility(request: TradeInSearchAndEligibilityRequest): DataResult<TradeInSearchAndEligibility>
    suspend fun getTradeInQuote(device: TradeInDevice, ban: String): DataResult<TradeInQuote?>
    /**
     * Accepts a null device, whereas getTradeInQuote requires one.
     */
    suspend fun submitTradeInQuote(tradeInDevice: TradeInDevice?, msisdn: String, ban: String): DataResult<TradeInQuote?>
    suspend fun saveTradeInDevice(device: TradeInDevice?)
    suspend fun getSelectedTradeInDevice(): DataResult<TradeInAllModels>
    suspend fun getTradeInDeviceById(productFamilyName: String): DataResult<TradeInDevice?>
    /**
     * Not suspend; status changes arrive as a stream of DataResult values rather than from a
     * single call.
     */
    fun observeTradeInDevice(): Flow<DataResult<TradeInDeviceStatus>>
    suspend fun clearTradeInDevice(): TradeInDevice?
    suspend fun skipTradeIn()
    suspend fun setTradeInDevice(productFamily: String, tradeInDevice: TradeInDevice): DataResult<TradeInDevice>
    suspend fun setUnknownTradeInDevice(device: TradeInDevice)
    suspend fun getTradeInValue(carrier: String, make: String, model: String): DataResult<List<TradeInQuestion>>
    suspend fun clear()
}
