/*
 * Renders the operating system filter section of a lazy list: a checkbox group fed by
 * ProductListState, then a full-width divider. A checked index is wrapped as
 * FilterByOperatingSystem by FilterByOperatingSystemCallback and sent to onSortAndFilter.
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
internal fun LazyItemScope.OperatingSystemFilterItem(
    productListState: ProductListState,
    onSortAndFilter: (SortAndFilterUIState) -> Unit,
) {
    // Because remember is keyed on onSortAndFilter, recompositions reuse one callback until the
    // caller supplies a different lambda.
    CreateOptionCheckbox(productListState.operatingSystemsTitle,
        productListState.operatingSystem?.options,
        productListState.showMoreLabel,
        productListState.showLessLabel,
        productListState.physicalSIMLabel,
        productListState.clearAll,
        productListState.isOSFilterApplied,
        remember(onSortAndFilter) { FilterByOperatingSystemCallback(onSortAndFilter) })
    TMODivider(Modifier.fillMaxWidth().height(LocalTWValues.current.literals.dividerThickness))
}
