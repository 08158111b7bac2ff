/*
 * Closes the estimate-tax sheet by setting the shared open flag to false whenever invoked.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState

class EstimateTaxSheetDismiss(
    private val isEstimateTaxSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isEstimateTaxSheetOpen.value = false
    }
}
