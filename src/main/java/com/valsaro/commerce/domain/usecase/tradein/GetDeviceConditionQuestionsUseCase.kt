/*
 * Wraps one repository call for a carrier, manufacturer and model in a cold flow that runs on the
 * IO dispatcher and emits its single result.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

public class GetDeviceConditionQuestionsUseCase @Inject internal constructor(
    private val commerceTradeInRepository: CommerceTradeInRepository,
) {
    public operator fun invoke(carrier: String, manufacturer: String, model: String): Flow<DataResult<List<TradeInQuestion>>> =
        flow {
            // Nothing is caught here, so a throw from the repository reaches the collector as a
            // flow exception.
            emit(commerceTradeInRepository.getTradeInValue(carrier, manufacturer, model))
        }.flowOn(Dispatchers.IO)
}
