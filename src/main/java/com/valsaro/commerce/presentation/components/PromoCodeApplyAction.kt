/*
 * Clears focus, then sends the apply-promo-code click to the cart event handler.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.ui.focus.FocusManager
import com.valsaro.commerce.presentation.screens.cart.CartEvent

internal class PromoCodeApplyAction(
    private val focusManager: FocusManager,
    private val onEvent: (CartEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Non-forced clear, so a component that has captured focus keeps it.
        focusManager.clearFocus(false)
        onEvent(CartEvent.OnApplyPromoCodeClick)
    }
}
