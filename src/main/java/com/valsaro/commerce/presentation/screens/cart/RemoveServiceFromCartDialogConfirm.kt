/*
 * Confirms removing protection from a cart line. It closes the dialog, then sends
 * OnRemoveServiceFromCartClick with state.lineId and the service's upc; the upc is null when state
 * has no service.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class RemoveServiceFromCartDialogConfirm(
    private val isRemoveServiceFromCart: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit,
    private val state: CartState
) : () -> Unit {
    override operator fun invoke() {
        isRemoveServiceFromCart.value = false
        onEvent.invoke(
            CartEvent.OnRemoveServiceFromCartClick(
                state.lineId,
                state.`service`?.upc
            )
        )
    }
}
