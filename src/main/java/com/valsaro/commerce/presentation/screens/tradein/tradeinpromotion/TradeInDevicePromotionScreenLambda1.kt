/*
 * Clears the error field of the view model's UI state to null and keeps every other field as is.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import kotlinx.coroutines.flow.update

internal class TradeInDevicePromotionScreenLambda1(private val viewModel: TradeInPromotionViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.mutableUiState.update { it.copy(error = null) }
    }
}
