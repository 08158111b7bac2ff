package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
    // Options are null whenever brands is null; the null is passed on unchanged. The applied flag
    // is the brand-specific one, while the show more and show less texts are shared by every
    // filter section.
    CreateOptionCheckbox(
        productListState.brandFilterTitle,
        productListState.brands?.options,
        productListState.showMoreLabel,
        productListState.showLessLabel,
        productListState.physicalSIMLabel,
        productListState.clearAll,
        productListState.isBrandFilterApplied,
        remember(onSortAndFilter) { FilterByBrandsCallback(onSortAndFilter) })
    TMODivider(Modifier.fillMaxWidth().height(LocalTWValues.current.literals.dividerThickness))
}
