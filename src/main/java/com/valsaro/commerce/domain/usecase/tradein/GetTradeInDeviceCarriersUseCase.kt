/*
 * Lists the distinct carriers among the selected trade-in device's product offerings that match
 * all four given attributes. The repository is read on each collection, and the single result is
 * emitted on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetTradeInDeviceCarriersUseCase @Inject constructor(private val tradeInDevicesRepository: CommerceTradeInRepository) {

    operator fun invoke(
        make: String?,
        model: String,
        memory: String?,
        color: String
    ): Flow<DataResult<List<String?>>> {
        return flow {
            val deviceListResult = tradeInDevicesRepository.getSelectedTradeInDevice()
            deviceListResult.mapSuccess {
                it?.productOfferings.orEmpty()
                    .filter { it.make == make && it.marketingName == model && it.memory == memory && it.color == color }
                    .map { it.carrier }
                    .distinct()
            }.also {
                emit(it)
            }
        }.flowOn(Dispatchers.IO)
    }
}
