/*
 * Click handler that calls the shipping-method update callback only when the chevron is shown;
 * otherwise clicks do nothing.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class ShippingMethodClickAction(
    private val showChevron: Boolean,
    private val onUpdateShippingMethod: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (showChevron) {
            onUpdateShippingMethod.invoke()
        }
    }
}
