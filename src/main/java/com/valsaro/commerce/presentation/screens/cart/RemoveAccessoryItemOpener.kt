/*
 * Callback that sets the shared isRemoveAccessoryItemFromCart state to true; it never sets it back
 * to false.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class RemoveAccessoryItemOpener(
    private val isRemoveAccessoryItemFromCart: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isRemoveAccessoryItemFromCart.value = true
    }
}
