/*
 * Click handler usable as () -> Unit that opens the device connection charge sheet through the
 * shared flag, then reports the click with fixed resource id and description strings when a
 * callback exists.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.MutableState

internal class OpenDeviceConnectionSheet(
    private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>,
    private val onPurchaseSummaryTriggersClick: ((resourceId: String, description: String) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        isDeviceConnectionChargeSheetOpen.value = true
        onPurchaseSummaryTriggersClick?.invoke(
            "What Is This",
            "What Is This Button Click"
        )
    }
}
