/*
 * Requests a trade-in quote for a device, attaches the quote to the device, then stores the device
 * in the trade-in repository and emits the outcome. The quote flow and the storing step are
 * chained, so storing starts only after the quote flow emits. Both the quote request and the
 * repository writes run on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetQuoteForTradeInDeviceUseCase @Inject constructor(
    private val tradeInDevicesRepository: CommerceTradeInRepository,
    private val getQuoteUseCase: GetQuoteUseCase,
    private val commerceProductRepository: CommerceProductRepository
) {

    operator fun invoke(
        tradeInDevice: TradeInDevice
    ): Flow<DataResult<TradeInDevice>> {
        // Every quoted device is marked verified, whatever flag it came in with.
        val tradeInQuoteFlow = getQuoteUseCase(
            tradeInDevice
        ).flowOn(Dispatchers.IO).dataResultMap { quote ->
            tradeInDevice.copy(verified = true, tradeInQuote = quote)
        }

        // Each device from the quote flow feeds a new one-item flow that performs the store and
        // emits its result; the trailing flowOn moves that work onto IO as well.
        return tradeInQuoteFlow.flatMapSuccess { verifiedTradeInDevice ->
            flow<DataResult<TradeInDevice>> {
                // The family name is the key under which known devices are saved, so when it is
                // null nothing is stored and an error is emitted instead.
                val productFamilyName = commerceProductRepository.getFamilyName()
                emit(
                    when {
                        productFamilyName == null -> DataResult.Error.GeneralError(
                            Exception("ProductFamilyName missed in CommerceGlobalRepository")
                        )
                        else -> verifiedTradeInDevice?.let { device ->
                            // Unknown devices are stored as they are, known ones are saved for the product family
                            if (device.isUnknown) {
                                // Unknown devices are written without the family key, and the
                                // success result is built here around the device itself.
                                tradeInDevicesRepository.setUnknownTradeInDevice(device)
                                DataResult.Success(device, false)
                            } else {
                                // For known devices the repository's own result is emitted as it
                                // is, so its success or error reaches the caller unchanged.
                                tradeInDevicesRepository.setTradeInDevice(productFamilyName, device)
                            }
                        } ?: DataResult.Error.GeneralError(
                            Exception("TradeInDevice missed in CommerceGlobalRepository"))
                    }
                )
            }
        }.flowOn(Dispatchers.IO)
    }
}
