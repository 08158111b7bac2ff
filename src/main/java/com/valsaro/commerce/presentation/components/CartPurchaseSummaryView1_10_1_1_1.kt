/*
 * Click handler that sets the shared sheet state to true and then reports a What Is This button
 * interaction for the Active Cart page through onEvent.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.presentation.screens.cart.CartEvent

class CartPurchaseSummaryView1_10_1_1_1(
    private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The state is set before the event is sent, so it stays true even if onEvent throws.
        this.isDeviceConnectionChargeSheetOpen.value = true
        this.onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                "What Is This",
                "What Is This List",
                "Active Cart"
            )
        )
    }
}
