/*
 * A no-argument function object: each invoke sets the shared purchase-summary sheet flag to true,
 * then sends OnViewPurchaseSummaryClick through onEvent.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.MutableState

class OrderConfirmationScreenContent19_1(
    private val isPurchaseSummarySheetOpen: MutableState<Boolean>,
    private val onEvent: (OrderConfirmationEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        isPurchaseSummarySheetOpen .value = true
        onEvent (OrderConfirmationEvent.OnViewPurchaseSummaryClick)
    }
}
