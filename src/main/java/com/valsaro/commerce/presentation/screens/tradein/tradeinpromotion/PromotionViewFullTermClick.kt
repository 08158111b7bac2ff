/*
 * No-argument click callback that calls tradeInViewFullTerm on the held view model each time it
 * runs.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal class PromotionViewFullTermClick(
    private val viewModel: TradeInPromotionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.tradeInViewFullTerm()
    }
}
