/*
 * Handles the skip-trade-in confirmation. It starts an asynchronous event on the view model's
 * scope, marks the UI as loading, then records a modal analytics event named after the current
 * device.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SkipTradeInConfirmationFunction(private val receiver: TradeInPromotionViewModel): () -> Unit {
	override fun invoke() {
		// launch returns at once, so the loading flag and the analytics call below run without
		// waiting for the event to be sent.
		receiver.viewModelScope.launch {
			receiver.sendSkipTradeInConfirmationEvent()
		}
		
		receiver.mutableUiState.update {
			it.copy(
				isLoadingAfterButtonClick = true
			)
		}
		
		// Make and model are joined with a space, so make Acme and model X1 give "Acme X1"; this
		// text is sent as both a label and the screen name.
		val deviceName: String =
			"${receiver.uiState.value.tradeInDevice?.productData?.make} ${receiver.uiState.value.tradeInDevice?.productData?.modelName}"
		
		receiver.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackModal(
			"Replace the Device Currently",
			"Remove Trade-In Confirmation Popup",
			"Skip Trade In",
			deviceName, screenName = deviceName
		)
	}
}
