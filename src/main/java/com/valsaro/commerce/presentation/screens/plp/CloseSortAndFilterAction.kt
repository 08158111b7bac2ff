/*
 * Hides the sort and filter bottom sheet by setting its shared visibility flag to false.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState

private class CloseSortAndFilterAction(
    private val openSortAndFilterBottomSheet : MutableState<Boolean>,
) : Function0<Unit>{
    override fun invoke() {
        openSortAndFilterBottomSheet.value = false
    }
}
