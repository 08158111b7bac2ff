/*
 * Runs when the user asks how trade-in works: it navigates with the current device's model name,
 * then records an analytics event.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.State

internal class HowTradeInWorksAction(private val onNavigateToHowTradeInWork: (String) -> Unit, private val uiState: State<TradeInPromotionUiState>, private val viewModel: TradeInPromotionViewModel): () -> Unit {
	override fun invoke() {
		// If the device, its product data or its model name is null, orEmpty passes an empty
		// string, so navigation still happens.
		onNavigateToHowTradeInWork(uiState.value.tradeInDevice?.productData?.modelName.orEmpty())
		
		viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
			"Have Trade In Questions",
			"Have Trade In Questions",
			viewModel.getAnalyticsPageName(),
			screenName = "Trade In : Summary and Conditions"
		)
	}
}
