/*
 * Click callback that sends onEvent a button-interaction analytics event with fixed action, label
 * and screen-name strings.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class TradeInWithDifferentDeviceAction(
    private val onEvent: (CartEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // onEvent is called directly on each invoke.
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                eventAction = "Continue With Trade-In",
                label = "Trade-In With Different Device",
                screenName = "Active Cart"
            )
        )
    }
}
