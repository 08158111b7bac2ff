package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.view.divider.TMODivider

@Composable
internal fun LazyItemScope.BrandFilterItem(
    productListState: ProductListState,
    onSortAndFilter: (SortAndFilterUIState) -> Unit,
) {
    // Options are null whenever brandFilterData is null; the null is passed on unchanged. The
    // expanded flag is the brand-specific one, while the show more, show less and selected texts
    // are shared by every filter section.
    filterOptionCheckboxView(
        productListState.brandFilterTitle,
        productListState.brandFilterData?.options,
        productListState.filterShowMoreText,
        productListState.filterShowLessText,
        productListState.filterSelectedText,
        productListState.isFilterEnabled,
        productListState.isBrandFilterExpanded,
        remember(onSortAndFilter) { FilterByBrandsCallback(onSortAndFilter) })
    TMODivider(Modifier.fillMaxWidth().width(LocalTWValues.current.literals.dividerThickness))
}
