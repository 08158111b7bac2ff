/*
 * Function object that stores a trade-in device, which may be null, in uiState, ends loading and
 * then raises isProcessing. This matches the success path of the collector.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.update

internal class UpdateTradeInDevice13Lambda(
    private val viewModel: VerifyTradeInViewModel,
) : (TradeInDevice?) -> Unit {
    override fun invoke(tradeInDevice: TradeInDevice?) {
        viewModel.uiState.update { currentState ->
            currentState.copy(
                tradeInDevice = tradeInDevice,
                isLoading = false,
            )
        }
        // Set after the state update, so anything watching the flag finds the device already in
        // uiState.
        viewModel.isProcessing.value = true
    }
}
