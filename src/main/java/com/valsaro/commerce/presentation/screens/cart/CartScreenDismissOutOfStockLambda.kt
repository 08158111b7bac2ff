/*
 * Forwards a dismiss of the out-of-stock dialog to onEvent as the OnDismissOutOfStockDialog event.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class CartScreenDismissOutOfStockLambda(
    private val onEvent: (CartEvent) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onEvent(CartEvent.OnDismissOutOfStockDialog)
    }
}
