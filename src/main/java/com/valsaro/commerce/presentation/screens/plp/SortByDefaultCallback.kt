/*
 * Wraps a query string in a SortByDefault event and sends it to onSortAndFilter.
 */
package com.valsaro.commerce.presentation.screens.plp

internal class SortByDefaultCallback(
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
) : (String) -> Unit {

    override fun invoke(query: String) {
        onSortAndFilter(SortAndFilterUIState.SortByDefault(query))
    }
}
