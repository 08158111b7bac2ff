/*
 * Wraps an operating system option's index in a FilterByOperatingSystem event and hands it to
 * onSortAndFilter.
 */
package com.valsaro.commerce.presentation.screens.plp

internal class FilterByOperatingSystemCallback(
    private val onSortAndFilter: (SortAndFilterUIState) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onSortAndFilter(SortAndFilterUIState.FilterByOperatingSystem(index))
    }
}
