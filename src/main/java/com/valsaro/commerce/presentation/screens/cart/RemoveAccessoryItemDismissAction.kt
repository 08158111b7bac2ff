/*
 * Dismiss handler that only clears the shared flag, which closes the removal prompt without
 * sending any event.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class RemoveAccessoryItemDismissAction(
    private val isRemoveAccessoryItemFromCart: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isRemoveAccessoryItemFromCart.value = false
    }
}
