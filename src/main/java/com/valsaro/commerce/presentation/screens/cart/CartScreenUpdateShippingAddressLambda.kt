/*
 * Sends OnUpdateShippingAddress to onEvent each time the update-address action is invoked.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class CartScreenUpdateShippingAddressLambda(
    private val onEvent: (CartEvent) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onEvent(CartEvent.OnUpdateShippingAddress)
    }
}
