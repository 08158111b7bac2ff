/*
 * Writes false to the captured device-connection-charge sheet flag; readers of that MutableState
 * recompose after the write.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.MutableState

internal class PurchaseSummaryBottomSheetKtBottomSheetContent121(
    private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isDeviceConnectionChargeSheetOpen.value = false
    }
}
