/*
 * Boolean callback that sets the shared promotion-sheet state to true, then sends a fixed
 * "Promotion" analytics event. It does not read its Boolean argument, so both values act the same.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

class CartScreenContent15Item7Callback1Callback1(
    private val isPromotionSheetOpen: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isPromotionSheetOpen.value = true
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                label = "Promotion",
                eventAction = "Promotion Details For The Purchase",
                screenName = "Active Cart"
            )
        )
    }
}
