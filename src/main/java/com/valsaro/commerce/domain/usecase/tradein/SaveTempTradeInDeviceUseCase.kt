/*
 * Stores a trade-in device, which may be null, through the repository on the IO dispatcher, so a
 * caller on the main thread is not blocked. The call suspends until the repository save returns.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SaveTempTradeInDeviceUseCase @Inject constructor(
    private val tradeInDevicesRepository: CommerceTradeInRepository
) {
    suspend operator fun invoke(tradeInDevice: TradeInDevice?) {
        withContext(Dispatchers.IO) {
            tradeInDevicesRepository.saveTradeInDevice(tradeInDevice)
        }
    }

}
