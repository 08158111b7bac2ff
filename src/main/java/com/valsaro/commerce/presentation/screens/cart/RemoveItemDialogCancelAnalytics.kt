/*
 * Handles Cancel on the remove-device dialog. It first reports a modal-interaction analytic event
 * with fixed labels, then sets isRemoveItemFromCart to false so the dialog closes.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class RemoveItemDialogCancelAnalytics(
    private val onEvent: (CartEvent) -> Unit,
    private val isRemoveItemFromCart: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        onEvent.invoke(
            CartEvent.OnAnalyticEventModalInteraction(
                "Cancel",
                "Upgrade Cancel Removing Device",
                "Are You Sure You Want to Remove This Device?"
            )
        )
        isRemoveItemFromCart.value = false
    }
}
