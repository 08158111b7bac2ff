/*
 * Supplies the device flow used by the primary button.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class TradeInPromotionViewModelPrimaryButtonDeviceFlow(
    private val scope: CoroutineScope,
    private val viewModel: TradeInPromotionViewModel,
) {
    suspend fun run(tradeInDevice: TradeInDevice?): Flow<DataResult<TradeInDevice?>> {
        // A device that is not null is wrapped in a one-item success flow. When it is null, the
        // selected trade-in device use case supplies the flow.
        return tradeInDevice?.let {
            flowOf(DataResult.Success(it, false))
        } ?: viewModel.selectedTradeInDeviceUseCase()
    }

}
