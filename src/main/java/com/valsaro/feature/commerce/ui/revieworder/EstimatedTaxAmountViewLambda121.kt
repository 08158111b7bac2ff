/*
 * Opens the estimated tax sheet when its link is tapped: it sets the shared open flag to true,
 * then sends isEstimateTaxSheetOpen to the event callback.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class EstimatedTaxAmountViewLambda121(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val isEstimateTaxSheetOpen: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        // The tapped String is never read; the flag change alone triggers the sheet's
        // recomposition.
        isEstimateTaxSheetOpen.value = true
        onEvent(ReviewOrderEvent.isEstimateTaxSheetOpen)
    }
}
