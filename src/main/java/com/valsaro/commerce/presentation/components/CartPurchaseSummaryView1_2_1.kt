/*
 * Close handler for the device connection charge sheet. It reports a Close modal interaction
 * through onEvent and then sets the shared sheet state to false, undoing what
 * CartPurchaseSummaryView1_10_1_1_1 sets.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.presentation.screens.cart.CartEvent

class CartPurchaseSummaryView1_2_1(
    private val onEvent: (CartEvent) -> Unit,
    private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        this.onEvent(
            CartEvent.OnAnalyticEventModalInteraction(
                "Close",
                "Device Connection Charge Details Close",
                "Device Connection Charge"
            )
        )
        this.isDeviceConnectionChargeSheetOpen.value = false
    }
}
