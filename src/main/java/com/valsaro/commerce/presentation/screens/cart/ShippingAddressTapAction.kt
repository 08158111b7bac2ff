/*
 * Runs onUpdateShippingAddress on tap only when isClickable is true; otherwise a tap does nothing.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class ShippingAddressTapAction(
    private val isClickable: Boolean,
    private val onUpdateShippingAddress: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        if (isClickable) {
            onUpdateShippingAddress.invoke()
        }
    }
}
