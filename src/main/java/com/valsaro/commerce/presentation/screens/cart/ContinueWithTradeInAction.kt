/*
 * Click callback that reports a button interaction to the cart's onEvent handler with fixed
 * analytics strings.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class ContinueWithTradeInAction(
    private val onEvent: (CartEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // onEvent is called directly on each invoke.
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                eventAction = "Continue With Trade-In",
                label = "Continue With Trade-In",
                screenName = "Active Cart"
            )
        )
    }
}
