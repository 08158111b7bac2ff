/*
 * Renders the network filter section of a lazy list as a checkbox group built from
 * ProductListState, followed by a full-width divider. Each checked index goes through
 * FilterByNetworkCallback, which wraps it as FilterByNetwork before calling onSortAndFilter.
 */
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
internal fun LazyItemScope.NetworkFilterItem(
    productListState: ProductListState,
    onSortAndFilter: (SortAndFilterUIState) -> Unit,
) {
    // The callback is remembered keyed on onSortAndFilter, so recompositions reuse one wrapper
    // until a different lambda is supplied.
    CreateOptionCheckbox(productListState.wirelessTechnologyTitle,
        productListState.network?.options,
        productListState.showMoreLabel,
        productListState.showLessLabel,
        productListState.physicalSIMLabel,
        productListState.clearAll,
        productListState.isNetworkFilterApplied,
        remember(onSortAndFilter) { FilterByNetworkCallback(onSortAndFilter) })
    TMODivider(Modifier.fillMaxWidth().height(LocalTWValues.current.literals.dividerThickness))
}
