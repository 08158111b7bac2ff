package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Lazy list item showing the SIM filter checkboxes. */
internal class SortAndFilterViewSimFilterItem(
    private val productListState: ProductListState,
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer?, changed: Int) {
        val state = this.productListState
        // Three labels are passed, but only two checked flags. A toggled checkbox index is wrapped
        // in FilterBySim. Options are null when sortData is null.
        FilterOptionCheckboxView(
            state.simFilterTitle,
            state.sortData?.options,
            state.simFilterFirstLabel,
            state.simFilterSecondLabel,
            state.simFilterThirdLabel,
            state.isFirstSimFilterChecked,
            state.isSecondSimFilterChecked,
            { index: Int -> this.onSortAndFilter(SortAndFilterUIState.FilterBySim(index)) },
            composer, 64
        )
    }
}
