/*
 * Clears the loading flag in the view model's UI state, taking a collector and a nullable cause in
 * the parameter shape of a kotlinx onCompletion action.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PricingUiStateReset(
    private val viewModel: VerifyTradeInViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<DataResult<TradeInDevice>>,
        e: Throwable?
    ) {
        viewModel.uiState.update { currentState ->
            currentState.copy(isLoading = false)
        }
    }
}
