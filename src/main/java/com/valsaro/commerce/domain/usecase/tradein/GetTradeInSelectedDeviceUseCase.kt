/*
 * Finds the model identifiers of the selected trade-in device's product offerings that match a
 * chosen make, marketing name, memory, color and carrier. The repository read runs on the IO
 * dispatcher, and one result is emitted per collection.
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

class GetTradeInSelectedDeviceUseCase @Inject constructor(
    private val tradeInDevicesRepository: CommerceTradeInRepository
) {

    operator fun invoke(
        make: String?,
        model: String?,
        memory: String?,
        color: String?,
        carrier: String?
    ): Flow<DataResult<List<String>>> = flow {
        // Matching uses plain equality, so a null argument matches only offerings whose field is
        // also null. Null models are dropped and duplicates removed, so two matches with model
        // "A1" yield ["A1"].
        val result = tradeInDevicesRepository.getSelectedTradeInDevice().mapSuccess {
            it?.productOfferings.orEmpty()
                .filter { offering -> offering.make == make && offering.marketingName == model
                        && offering.memory == memory && offering.color == color && offering.carrier == carrier }
                .map { it.model }
                .filterNotNull()
                .distinct()
        }
        emit(result)
    }.flowOn(Dispatchers.IO)


}
