/*
 * Handles a successful primary-button result by clearing the loading flag and then choosing
 * whether to navigate to "pdp".
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import kotlinx.coroutines.flow.update

internal class PrimaryButtonClickSuccessHandler(
    private val viewModel: TradeInPromotionViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.mutableUiState.update { state -> state.copy(isLoading = false) }
        // Navigate unless the result is explicitly false
        if (value != false) {
            viewModel.navigationManager.navigateTo("pdp")
        }
    }
}
