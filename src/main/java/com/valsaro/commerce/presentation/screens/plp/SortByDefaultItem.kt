/*
 * Shows the default sort options through SortView, whose chosen query becomes a SortByDefault
 * event via a remembered SortByDefaultCallback.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.SortByDefaultItem(
    productListState: ProductListState,
    onSortAndFilter: (SortAndFilterUIState) -> Unit,
) {
    SortView(
        productListState,
        remember(onSortAndFilter) { SortByDefaultCallback(onSortAndFilter) },
    )
}
