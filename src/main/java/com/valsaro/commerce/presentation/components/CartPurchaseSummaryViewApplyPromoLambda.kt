/*
 * Handles a tap on the promo control: it toggles the expanded flag, marks that an expand or
 * collapse should happen, then sends a fixed button-interaction analytics event through onEvent.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.presentation.screens.cart.CartEvent

private class CartPurchaseSummaryViewApplyPromoLambda(
    private val shouldExpandCollapse: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Flipping the flag means two taps restore the prior state, while shouldExpandCollapse is
        // set true on every tap.
        expandedState.value = !expandedState.value
        shouldExpandCollapse.value = true
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                "Apply Promo Code",
                "Apply Promo Code For Purchase",
                "Active Cart"
            )
        )
    }

}
