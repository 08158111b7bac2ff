/*
 * Closes the estimate-tax bottom sheet when invoked, by setting the shared Compose flag it holds
 * to false so readers of that state recompose.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.MutableState

internal class EstimateTaxSheetDismiss(private val isEstimateTaxSheetOpen: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        isEstimateTaxSheetOpen.value = false
    }
}
