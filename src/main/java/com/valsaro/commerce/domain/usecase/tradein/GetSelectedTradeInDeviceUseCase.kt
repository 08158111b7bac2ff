/*
 * Loads the trade-in device saved for the current product family and rewrites its memory capacity
 * text before emitting it once on the IO dispatcher. The family name from the product repository
 * is the lookup key; when it is null an error is emitted and the trade-in repository is not
 * queried.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

open class GetSelectedTradeInDeviceUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository,
    private val tradeInDevicesRepository: CommerceTradeInRepository
) {

    operator fun invoke(): Flow<DataResult<TradeInDevice?>> = flow {
        emit(
            when (val productFamilyName = commerceProductRepository.getFamilyName()) {
                null -> DataResult.Error.GeneralError(
                    Exception("ProductFamilyName missed in CommerceGlobalRepository")
                )
                else -> {
                      // Only the success value is reshaped; a null device, or one without product
                      // data, is passed through unchanged.
                      tradeInDevicesRepository.getTradeInDeviceById(productFamilyName).mapSuccess { device ->
                        val productData = device?.productData
                        // Every ".0" in the capacity string is removed, not only a trailing one,
                        // so "64.0" becomes "64".
                        val data = productData?.copy(
                            memoryCapacity = productData.memoryCapacity.replace(".0","")
                        )
                        if (data != null) device?.copy(productData = data) else device
                    }
                }
            }
        )
    }.flowOn(Dispatchers.IO)
}
