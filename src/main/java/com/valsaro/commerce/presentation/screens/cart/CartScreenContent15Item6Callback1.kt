/*
 * Click handler that marks the purchase summary sheet open first, then reports
 * OnPurchaseSummaryViewClick through onEvent.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

class CartScreenContent15Item6Callback1(
    private val isPurchaseSummarySheetOpen: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        isPurchaseSummarySheetOpen.value = true
        onEvent(CartEvent.OnPurchaseSummaryViewClick)
    }
}
