/*
 * Fetches a trade-in quote for a device and returns the same device with the quote attached, as a
 * one-shot flow whose repository call runs on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import com.valsaro.commerce.domain.usecase.GetBanUseCase
import com.valsaro.commerce.domain.usecase.GetMsisdnUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

public class GetEstimateQuoteForTradeInDeviceUseCase @Inject internal constructor(
    private val tradeInDevicesRepository: CommerceTradeInRepository,
    private val getBanUseCase: GetBanUseCase,
    private val getMsisdnUseCase: GetMsisdnUseCase
) {

    public operator fun invoke(tradeInDevice: TradeInDevice): Flow<DataResult<TradeInDevice>> {
        // Both identifiers are read when invoke is called, not when the flow is collected, and a
        // null value becomes an empty string.
        val msisdn = getMsisdnUseCase.getMsisdn() ?: ""
        val ban = getBanUseCase.getBan() ?: ""
        return flow {
            emit(
                tradeInDevicesRepository
                    .getTradeInQuote(tradeInDevice, ban)
                    .mapSuccess {
                        // copy keeps every other field of the input device and replaces only
                        // tradeInQuote with the repository's quote.
                        tradeInDevice.copy(
                            tradeInQuote = it
                        )
                    }
            )
        }.flowOn(Dispatchers.IO)
    }
}
