/*
 * Builds the list of distinct device makes from the product offerings of the repository's selected
 * trade-in device. The result is a flow that emits once and runs on the IO dispatcher.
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

class GetTradeInDeviceBrandsUseCase @Inject constructor(private val tradeInDevicesRepository: CommerceTradeInRepository) {

    operator fun invoke(): Flow<DataResult<List<String?>>> {
        return flow {
            // The repository is queried again each time the flow is collected.
            val deviceListResult = tradeInDevicesRepository.getSelectedTradeInDevice()
            deviceListResult.mapSuccess {
                // A null device or missing offerings gives an empty list instead of an error.
                // distinct keeps first-seen order, so makes A, B, A become A, B.
                it?.productOfferings.orEmpty()
                    .map { it.make }
                    .distinct()
            }.also {
                emit(it)
            }
        }.flowOn(Dispatchers.IO)
    }
}
