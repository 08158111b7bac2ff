/*
 * Emits a single success whose value is whatever the repository's clearTradeInDevice call returns,
 * with false as the second argument of DataResult.Success.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetTempTradeInDeviceUseCase @Inject constructor(private val tradeInDevicesRepository: CommerceTradeInRepository) {

    operator fun invoke(): Flow<DataResult<TradeInDevice?>> {

        return flow {
            // The repository call runs anew on each collection, and in the collector's context,
            // because this flow sets no dispatcher.
            emit(DataResult.Success(tradeInDevicesRepository.clearTradeInDevice(), false))
        }
    }
}
