/*
 * Writes false to the captured estimate-tax sheet flag, so any composable reading that
 * MutableState recomposes.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.MutableState

internal class PurchaseSummaryBottomSheetKtBottomSheetContent111(
    private val isEstimateTaxSheetOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isEstimateTaxSheetOpen.value = false
    }
}
