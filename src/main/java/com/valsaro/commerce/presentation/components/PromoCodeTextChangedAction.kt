/*
 * Wraps each new promo-code text in a change event and passes it to the cart event handler.
 */
package com.valsaro.commerce.presentation.components

import com.valsaro.commerce.presentation.screens.cart.CartEvent

internal class PromoCodeTextChangedAction(
    private val onEvent: (CartEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(data: String) {
        onEvent(CartEvent.OnPromoCodeChanged(data))
    }
}
