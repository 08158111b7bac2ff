/*
 * Stores a found default trade-in device under the product family name, returning the repository
 * result as a one-value flow.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import timber.log.Timber

internal suspend fun GetDefaultTradeInDeviceUseCase.setDefaultTradeInDevice(device: TradeInDevice?): Flow<DataResult<TradeInDevice?>> {
    Timber.d("Got default tradeIn device: $device")

    // A null device skips both lookups and yields a success holding null.
    return device?.let {
        // This throw reaches the flow built in invoke, whose catch emits it as a GeneralError.
        val productFamily = commerceProductRepository.getFamilyName() ?: throw Exception("ProductFamilyName is missing in CommerceGlobalRepository!!!")
        flowOf(
            commerceTradeInRepository.setTradeInDevice(
                productFamily = productFamily,
                tradeInDevice = it
            )
        )
    } ?: flowOf(DataResult.Success(null, false))
}
