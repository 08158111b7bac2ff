/*
 * Callback that closes the purchase summary sheet by writing false to its shared open flag.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.MutableState

class ClosePurchaseSummarySheet(
    private val isPurchaseSummarySheetOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isPurchaseSummarySheetOpen.value = false
    }
}
