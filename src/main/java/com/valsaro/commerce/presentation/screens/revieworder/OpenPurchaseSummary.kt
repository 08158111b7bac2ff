/*
 * Callback that opens the purchase summary sheet by setting its shared flag to true, then emits
 * the purchase summary view click event.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderEvent

class OpenPurchaseSummary(
    private val isPurchaseSummarySheetOpen: MutableState<Boolean>,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        isPurchaseSummarySheetOpen.value = true
        onEvent(ReviewOrderEvent.OnPurchaseSummaryViewClick)
    }
}
