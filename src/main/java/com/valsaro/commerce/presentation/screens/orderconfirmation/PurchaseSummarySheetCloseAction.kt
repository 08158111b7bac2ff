/*
 * Turns the purchase summary sheet's visibility flag into a close callback that sets the flag to
 * false.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.MutableState

/**
 * Closes the Purchase Summary sheet
 */
private class PurchaseSummarySheetCloseAction(
    private val isPurchaseSummarySheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPurchaseSummarySheetOpen.value = false
    }
}
