/*
 * Shows the bottom trade-in buttons once loading ends. It wires confirm to the view model and skip
 * to a new SkipTradeInConfirmationFunction.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class TradeInPromotionComposable(
	private val uiState: State<TradeInPromotionUiState>,
	private val viewModel: TradeInPromotionViewModel
) {
	@Composable
	operator fun invoke() {
		// While isLoading is true, nothing is emitted, so the buttons cannot be pressed during a
		// load.
		if (!uiState.value.isLoading) {
			BottomContent(
				isImeiValid = (uiState.value.isImeiValid),
				viewModel = viewModel,
				confirmTradeInClicked = viewModel::confirmTradeInDevice,
				skipTradeInClicked = SkipTradeInConfirmationFunction(viewModel))
		}
	}
}
