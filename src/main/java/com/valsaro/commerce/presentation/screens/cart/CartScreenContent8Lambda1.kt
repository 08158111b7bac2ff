/*
 * Returns a checkout handler that closes the purchase summary sheet and then sends the checkout
 * event.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

fun CartScreenContent8Lambda1(
    isPurchaseSummarySheetOpen: MutableState<Boolean>,
    onEvent: (CartEvent) -> Unit,
): () -> Unit {
    return {
        // The flag is cleared before the checkout event is dispatched.
        isPurchaseSummarySheetOpen.value = false
        onEvent(
            CartEvent.OnCheckoutClick
        )
    }
}
