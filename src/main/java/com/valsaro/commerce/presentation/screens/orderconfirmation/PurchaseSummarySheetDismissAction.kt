/*
 * Gives a dismiss callback that hides the purchase summary sheet by setting its shared visibility
 * flag to false.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.MutableState

/**
 * Dismisses the Purchase Summary sheet
 */
private class PurchaseSummarySheetDismissAction(
    private val isPurchaseSummarySheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPurchaseSummarySheetOpen.value = false
    }
}
