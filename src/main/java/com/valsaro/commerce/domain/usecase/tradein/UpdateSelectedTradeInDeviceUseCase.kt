package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Use case to update the currently selected device for trade-in.
 *
 * This use case retrieves the current product name from the repository
 * and updates the trade-in device for that product. If the product name is not available,
 * it returns an error.
 *
 * @property commerceProductRepository Repository to access product-specific information.
 * @property tradeInDevicesRepository Repository to manage trade-in device data.
 */
class UpdateSelectedTradeInDeviceUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository,
    private val tradeInDevicesRepository: CommerceTradeInRepository
) {
    /**
     * flowOn moves the repository calls onto Dispatchers.IO, whatever the collector's dispatcher.
     */
    operator fun invoke(tradeInDevice: TradeInDevice): Flow<DataResult<TradeInDevice>> = flow {
        // The product name is read each time the flow is collected, so the device is stored under
        // the product that is current then.
        val currentProductName = commerceProductRepository.getFamilyName()
        // A null product name skips the repository call and emits a GeneralError. Either way,
        // exactly one result is emitted.
        emit(
            currentProductName
                ?.run { tradeInDevicesRepository.setTradeInDevice(this, tradeInDevice) }
                ?: DataResult.Error.GeneralError(Exception("ProductFamilyName missed in CommerceGlobalRepository"))
        )
    }.flowOn(Dispatchers.IO)
}
