package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable

/** Lazy list item showing the SIM filter checkboxes. */
internal class SortAndFilterViewSimFilterItem(
    private val productListState: ProductListState,
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
) {
    @Composable
    operator fun invoke() {
        val state = this.productListState
        // A toggled checkbox index is wrapped in FilterBySim. Options are null when simTypes is
        // null.
        CreateOptionCheckbox(
            state.simTypesTitle,
            state.simTypes?.options,
            state.showMoreLabel,
            state.showLessLabel,
            state.physicalSIMLabel,
            state.clearAll,
            state.isSimFilterApplied,
            { index: Int -> this.onSortAndFilter(SortAndFilterUIState.FilterBySim(index)) }
        )
    }
}
