/*
 * Closes the purchase-summary bottom sheet by writing false into the shared Compose flag, so
 * composables that read it recompose.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.MutableState

internal class PurchaseSummarySheetDismiss(private val isPurchaseSummarySheetOpen: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        isPurchaseSummarySheetOpen.value = false
    }
}
