package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Emits the sort and filter sections as six lazy list items, in the order shown here. Only the
 * price item gets the price, apply and reset callbacks; every other item reports through
 * onSortAndFilter.
 */
internal class SortAndFilterViewLazyContent(
    private val productListState: ProductListState,
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
    private val onSortAndFilterByPrice: (String) -> Unit,
    private val onApply: (String, String, String) -> Unit,
    private val onResetClearAllValue: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = SortAndFilterViewFirstItem(this.productListState, this.onSortAndFilter))
        lazyListScope.item(content = SortAndFilterViewSecondItem(this.productListState, this.onSortAndFilter))
        lazyListScope.item(
            content = SortAndFilterViewPriceItem(
                this.productListState, this.onSortAndFilterByPrice,
                this.onApply, this.onResetClearAllValue
            )
        )
        lazyListScope.item(content = SortAndFilterViewFourthItem(this.productListState, this.onSortAndFilter))
        lazyListScope.item(content = SortAndFilterViewFifthItem(this.productListState, this.onSortAndFilter))
        lazyListScope.item(content = SortAndFilterViewSimFilterItem(this.productListState, this.onSortAndFilter))
    }
}
