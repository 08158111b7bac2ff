/*
 * Turns a brand option's index into a FilterByBrands event and forwards it to onSortAndFilter.
 */
package com.valsaro.commerce.presentation.screens.plp

internal class FilterByBrandsCallback(
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onSortAndFilter(SortAndFilterUIState.FilterByBrands(index))
    }
}
