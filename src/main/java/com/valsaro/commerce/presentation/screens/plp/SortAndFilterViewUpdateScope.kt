/*
 * Calls SortAndFilterView again with the state, callbacks and changed flags captured at
 * construction, so a restarted scope repeats the original call.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SortAndFilterViewUpdateScope(
    private val productListState: ProductListState,
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
    private val onSeeResult: () -> Unit,
    private val onClearAll: () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val onApply: (String, String, String) -> Unit,
    private val onSortAndFilterByPrice: (String) -> Unit,
    private val onResetClearAllValue: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The changed argument passed in is ignored. Only the stored changedFlags, with the lowest bit
     * set, go through updateChangedFlags before being passed on.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        SortAndFilterView(
            this.productListState, this.onSortAndFilter,
            this.onSeeResult, this.onClearAll, this.onDismissRequest, this.onApply,
            this.onSortAndFilterByPrice, this.onResetClearAllValue, composer,
            updateChangedFlags(this.changedFlags or 1)
        )
    }
}
