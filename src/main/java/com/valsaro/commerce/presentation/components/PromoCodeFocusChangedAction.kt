/*
 * Forwards a focus change to the cart event handler, without saying whether focus was gained or
 * lost.
 */
package com.valsaro.commerce.presentation.components

import com.valsaro.commerce.presentation.screens.cart.CartEvent

internal class PromoCodeFocusChangedAction(
    private val onEvent: (CartEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(CartEvent.OnPromoCodeFocusChanged)
    }
}
