/*
 * Confirms removing a cart line. It closes the dialog first, then sends OnRemoveItemClick with
 * state.lineId, a fixed empty second argument and false.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class RemoveItemDialogConfirm(
    private val isRemoveItemFromCart: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit,
    private val state: CartState
) : () -> Unit {
    override operator fun invoke() {
        isRemoveItemFromCart.value = false
        onEvent.invoke(
            CartEvent.OnRemoveItemClick(
                state.lineId,
                "",
                false
            )
        )
    }
}
