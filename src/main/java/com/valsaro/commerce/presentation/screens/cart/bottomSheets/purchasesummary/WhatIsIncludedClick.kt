/*
 * Click handler that opens the estimate tax sheet through the shared flag, then reports a
 * what-is-included click through the callback, skipped when it is null.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.MutableState

internal class WhatIsIncludedClick(
    private val isEstimateTaxSheetOpen: MutableState<Boolean>,
    private val onPurchaseSummaryTriggersClick: ((resourceId: String, description: String) -> Unit)?
) {
    operator fun invoke() {
        isEstimateTaxSheetOpen.value = true
        onPurchaseSummaryTriggersClick?.invoke(
            "What Is Included",
            "What Is Included Button Click"
        )
    }
}
