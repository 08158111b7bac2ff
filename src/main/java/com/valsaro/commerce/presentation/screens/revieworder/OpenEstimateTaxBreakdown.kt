/*
 * Callback that opens the estimated tax sheet by setting its shared flag to true, then emits the
 * see-breakdown click event.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderEvent

class OpenEstimateTaxBreakdown(
    private val isEstimateTaxSheetOpen: MutableState<Boolean>,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        isEstimateTaxSheetOpen.value = true
        onEvent(ReviewOrderEvent.OnSeeBreakdownClick)
    }
}
