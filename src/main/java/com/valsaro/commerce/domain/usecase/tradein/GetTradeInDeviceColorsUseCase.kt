/*
 * Emits, on the IO dispatcher, the distinct colors offered for one trade-in make, marketing name
 * and memory, filtered from the repository's selected trade-in device data.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInAllModels
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetTradeInDeviceColorsUseCase @Inject constructor(
    private val tradeInDevicesRepository: CommerceTradeInRepository
) {

    /**
     * All three fields must match exactly, so a null make matches only offerings whose make is
     * null. Missing data or no match gives an empty list. Colors are nullable, so null can appear
     * once, e.g. colors [Black, Black, null] become [Black, null].
     */
    fun observeDeviceColors(
        make: String?,
        model: String,
        memory: String
    ): Flow<DataResult<List<String?>>> = flow {
        // The lookup runs only when the flow is collected, and exactly one result is emitted per
        // collection.
        tradeInDevicesRepository
            .getSelectedTradeInDevice()
            .mapSuccess { tradeInDevices: TradeInAllModels? ->
                tradeInDevices?.productOfferings
                    ?.filter { it.make == make && it.marketingName == model && it.memory == memory }
                    ?.map { it.color }
                    ?.distinct()
                    ?: emptyList()
            }
            .let { result ->
                emit(result)
            }
    }.flowOn(Dispatchers.IO)
}
