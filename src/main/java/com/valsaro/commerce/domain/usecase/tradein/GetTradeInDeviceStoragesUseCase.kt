package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetTradeInDeviceStoragesUseCase @Inject constructor(private val tradeInDevicesRepository: CommerceTradeInRepository) {
    fun getStoragesByMakeAndModel(
        make: String?,
        model: String,
    ) = flow {
        // The model argument is matched against marketingName, not model. Memories of matching
        // offerings are deduplicated in first-seen order. Null data gives an empty list.
        emit(
            tradeInDevicesRepository.getSelectedTradeInDevice().mapSuccess { data ->
                data?.productOfferings.orEmpty()
                    .filter { it.make == make && it.marketingName == model }
                    .map { it.memory }
                    .distinct()
            },
        )
    }.flowOn(Dispatchers.IO)
}
