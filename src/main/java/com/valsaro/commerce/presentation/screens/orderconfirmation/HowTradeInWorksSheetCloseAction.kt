/*
 * Wraps a sheet-visibility flag in a callback that hides the How Trade-In Works sheet whenever it
 * is invoked.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.MutableState

/**
 * Closes the How Trade-In Works sheet
 */
private class HowTradeInWorksSheetCloseAction(
    private val isHowTradeInWorksSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isHowTradeInWorksSheetOpen.value = false
    }
}
