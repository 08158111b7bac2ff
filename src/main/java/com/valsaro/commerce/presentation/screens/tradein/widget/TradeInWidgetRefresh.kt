/*
 * If refreshData is true, calls initWidgetState and then onTradeInRefreshDone; otherwise it does
 * nothing.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

fun refreshTradeInWidget(
    refreshData: Boolean,
    viewModel: TradeInWidgetViewModel,
    onTradeInRefreshDone: () -> Unit
) {
    if (refreshData) {
        viewModel.initWidgetState()
        onTradeInRefreshDone()
    }
}
