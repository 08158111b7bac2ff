/*
 * Renders the sort-by-price section of a lazy list with a divider below it.
 * RadioButtonCheckSortByPrice receives ProductListState, a callback forwarding a price query
 * string, an apply callback carrying index, minimum and maximum price strings, and
 * onResetClearAllValue as is.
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
internal fun LazyItemScope.SortByPriceItem(
    productListState: ProductListState,
    onSortAndFilterByPrice: (String) -> Unit,
    onApply: (String, String, String) -> Unit,
    onResetClearAllValue: () -> Unit,
) {
    // Each wrapper is remembered keyed on its own lambda.
    RadioButtonCheckSortByPrice(
        productListState,
        remember(onSortAndFilterByPrice) { SortByPriceCallback(onSortAndFilterByPrice) },
        remember(onApply) { SortAndFilterApplyCallback(onApply) },
        onResetClearAllValue
    )
    TMODivider(Modifier.fillMaxWidth().height(LocalTWValues.current.literals.dividerThickness))
}
