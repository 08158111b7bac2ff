/*
 * Handles Cancel on the remove-protection dialog. It first sends a modal-interaction analytic
 * event with fixed labels, then sets isRemoveServiceFromCart to false so the dialog closes.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class RemoveServiceFromCartDialogCancelAnalytics(
    private val onEvent: (CartEvent) -> Unit,
    private val isRemoveServiceFromCart: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        onEvent.invoke(
            CartEvent.OnAnalyticEventModalInteraction(
                "Cancel",
                "Upgrade Remove Protection Cancelled",
                "Remove Device Protection"
            )
        )
        isRemoveServiceFromCart.value = false
    }
}
