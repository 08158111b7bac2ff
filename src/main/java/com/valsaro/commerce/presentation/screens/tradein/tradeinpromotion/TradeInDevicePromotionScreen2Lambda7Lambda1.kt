/*
 * Forwards the click straight to the view model's primaryButtonClick.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal class TradeInDevicePromotionScreen2Lambda7Lambda1(private val viewModel: TradeInPromotionViewModel) :
    Function0<Unit> {

    override fun invoke() {
        viewModel.primaryButtonClick()
    }
}
