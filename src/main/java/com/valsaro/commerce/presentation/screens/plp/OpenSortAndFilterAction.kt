/*
 * Shows the sort and filter bottom sheet by setting the shared flag to true, then sends the custom
 * price range error event and the sheet-opened event, in that order.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState

private class OpenSortAndFilterAction(
    private val onEvent : (ProductListEvent) -> Unit,
    private val openSortAndFilterBottomSheet : MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        openSortAndFilterBottomSheet.value = true
        onEvent(ProductListEvent.OnCustomPriceRangeShowError())
        onEvent(ProductListEvent.OnOpenedSortFilterBottomSheet)
    }
}
