/*
 * Starts a trade-in with a different device by updating the view model before calling the host's
 * callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal class TradeInWithDifferentDeviceAction(private val viewModel: TradeInPromotionViewModel, private val onTradeInDifferentDevice: () -> Unit): (String) -> Unit {
	/**
	 * The string argument is ignored.
	 */
	override fun invoke(it: String) {
		viewModel.tradeInWithDifferentDevice()
		
		onTradeInDifferentDevice()
	}
}
