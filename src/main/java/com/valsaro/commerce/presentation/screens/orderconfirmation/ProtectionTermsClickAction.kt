/*
 * Adapts an event sink into a no-argument click callback that always sends OnProtectionTermsClick.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

/**
 * Sends the protection terms click event
 */
private class ProtectionTermsClickAction(
    private val onEvent: (OrderConfirmationEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(OrderConfirmationEvent.OnProtectionTermsClick)
    }
}
