/*
 * Builds a back handler for the estimated tax sheet that reports an analytics interaction and then
 * closes the sheet.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

fun CartScreenContent2Lambda1(
    onEvent: (CartEvent) -> Unit,
    isEstimateTaxSheetOpen: MutableState<Boolean>,
): () -> Unit {
    return {
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                label = "Purchase Estimated Tax Details Back",
                eventAction = "Back",
                screenName = "Empty Cart",
            )
        )
        // The event is dispatched before the flag changes, and the screen name it sends is fixed
        // whatever the cart's state.
        isEstimateTaxSheetOpen.value = false
    }
}
