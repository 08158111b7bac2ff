/*
 * Adds six lazy-list items in a fixed order: default sort, brand, price, operating system, network
 * and SIM. Every item reads the same productListState. Most items report changes through
 * onSortAndFilter, while the price item gets the price, apply and reset callbacks instead.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.lazy.LazyListScope

internal class SortAndFilterViewLazyContent(
    private val productListState: ProductListState,
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
    private val onSortAndFilterByPrice: (String) -> Unit,
    private val onApply: (String, String, String) -> Unit,
    private val onResetClearAllValue: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { SortByDefaultItem(productListState, onSortAndFilter) }
        lazyListScope.item { BrandFilterItem(productListState, onSortAndFilter) }
        lazyListScope.item {
            SortByPriceItem(productListState, onSortAndFilterByPrice, onApply, onResetClearAllValue)
        }
        lazyListScope.item { OperatingSystemFilterItem(productListState, onSortAndFilter) }
        lazyListScope.item { NetworkFilterItem(productListState, onSortAndFilter) }
        // Unlike the other items, the SIM item is an object that is built each time this item
        // composes and is then invoked at once.
        lazyListScope.item { SortAndFilterViewSimFilterItem(productListState, onSortAndFilter)() }
    }
}
