/*
 * Emits, on the IO dispatcher, the sorted marketing names and models for one make from the
 * selected trade-in device's offerings.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetTradeInDeviceModelsUseCase @Inject constructor(private val tradeInDevicesRepository: CommerceTradeInRepository) {
    /**
     * Offerings matching make become (marketingName, model) pairs, and only the first pair for
     * each name is kept before sorting by name, so (X,a),(X,b),(W,c) gives (W,c),(X,a). Null data
     * gives an empty list.
     */
    fun getModelsByMake(make: String) =
        flow {
            emit(
                tradeInDevicesRepository.getSelectedTradeInDevice().mapSuccess { data ->
                    data?.productOfferings.orEmpty()
                        .filter { it.make == make }
                        .map { Pair(it.marketingName, it.model) }
                        .distinctBy { it.first }
                        .sortedBy { it.first }
                },
            )
        }.flowOn(Dispatchers.IO)
}
