/*
 * Closes the remove-item dialog by setting the shared flag to false, without sending any cart or
 * analytic event.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class RemoveItemDialogDismiss(
    private val isRemoveItemFromCart: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        isRemoveItemFromCart.value = false
    }
}
