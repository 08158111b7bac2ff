/*
 * Wraps a network option's index in a FilterByNetwork event and passes it to onSortAndFilter.
 */
package com.valsaro.commerce.presentation.screens.plp

internal class FilterByNetworkCallback(
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onSortAndFilter(SortAndFilterUIState.FilterByNetwork(index))
    }
}
