/*
 * Passes the repository's stream of the selected trade-in device's status through unchanged, so
 * collecting it subscribes straight to the repository flow, with no mapping or dispatcher switch
 * added here.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceStatus
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ObserveSelectedTradeInDeviceStatusUseCase @Inject constructor(
    private val commerceTradeInRepository: CommerceTradeInRepository
) {
    operator fun invoke(): Flow<DataResult<TradeInDeviceStatus>> =
        commerceTradeInRepository.observeTradeInDevice()
}
