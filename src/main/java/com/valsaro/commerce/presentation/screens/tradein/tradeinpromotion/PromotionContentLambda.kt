/*
 * Binds a view model and one UI-state snapshot so that PromotionContent can be supplied as a
 * parameterless composable slot.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.Composable

internal class PromotionContentLambda(
    private val viewModel: TradeInPromotionViewModel,
    private val uiState: TradeInPromotionUiState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PromotionContent(viewModel = viewModel, uiState = uiState)
    }
}
