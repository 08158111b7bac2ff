/*
 * Opens the sort and filter bottom sheet by setting the shared flag to true. It then sends three
 * events in a fixed order: the custom price range error event, the sort and filter click, and then
 * the opened notice.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState
import kotlin.Unit

class SortFilterClickHandler(
    private val onEvent: Function1<ProductListEvent, Unit>,
    private val openSortAndFilterBottomSheet: MutableState<Boolean>
) : Function0<Unit>  {

    override fun invoke() {
        openSortAndFilterBottomSheet.value = true
        onEvent.invoke(ProductListEvent.OnCustomPriceRangeShowError())
        onEvent.invoke(ProductListEvent.OnSortAndFilterClicked)
        onEvent.invoke(ProductListEvent.OnOpenedSortFilterBottomSheet)
    }
}
