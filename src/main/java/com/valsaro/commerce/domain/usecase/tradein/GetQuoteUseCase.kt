/*
 * Submits a trade-in quote request for a device along with the subscriber's MSISDN and BAN, and
 * emits the repository's result as a single-item flow.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInQuote
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import com.valsaro.commerce.domain.usecase.GetBanUseCase
import com.valsaro.commerce.domain.usecase.GetMsisdnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetQuoteUseCase @Inject constructor(
    private val tradeInDevicesRepository: CommerceTradeInRepository,
    private val banUseCase: GetBanUseCase,
    private val msisdnUseCase: GetMsisdnUseCase
) {
    /**
     * The request runs only when the flow is collected, on whatever dispatcher the caller applies;
     * a null device is passed on, and a missing MSISDN or BAN is sent as an empty string.
     */
    operator fun invoke(tradeInDevice: TradeInDevice?): Flow<DataResult<TradeInQuote?>> = flow {
        emit(
            tradeInDevicesRepository.submitTradeInQuote(
                tradeInDevice = tradeInDevice,
                msisdn = msisdnUseCase.getMsisdn().orEmpty(),
                ban = banUseCase.getBan().orEmpty()
            )
        )
    }
}
