/*
 * Link handler that ignores its String argument and sends OnProtectionTermsClick through onEvent.
 * It then reports a Sample Coverage Documents button interaction for the Active Cart page.
 */
package com.valsaro.commerce.presentation.components

import com.valsaro.commerce.presentation.screens.cart.CartEvent

class CartPurchaseSummaryView1_13_1(
    private val onEvent: (CartEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        this.onEvent.invoke(CartEvent.OnProtectionTermsClick)
        this.onEvent.invoke(
            CartEvent.OnAnalyticEventButtonInteraction(
                "Sample Coverage Documents",
                "Sample Coverage Documents For Purchase",
                "Active Cart"
            )
        )
    }
}
