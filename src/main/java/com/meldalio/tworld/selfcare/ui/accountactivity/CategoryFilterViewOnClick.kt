/*
 * Click handler for a category. It sends two events to the view model in order: first it stores
 * the chosen category in the selected filters, then it sets whether the button is enabled by
 * comparing against the captured selectedFilters.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.Category

internal class CategoryFilterViewOnClick(
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val filtersState: AccountActivityFiltersBSState,
    private val category: Category,
    private val selectedFilters: AccountActivityFilters,
) : Function0<Unit> {
    override fun invoke() {
        // copy keeps the time period and device of the current state and replaces only the
        // category.
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateSelectedFilter(
                filtersState.selectedFilters.copy(
                    category = category,
                ),
            ),
        )
        // Time period and device are read from filtersState, not from the new copy. Since only the
        // category differs between the two, the values are the same either way.
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateButtonEnable(
                isFilterDifferent(
                    selectedFilters,
                    category.categoryType,
                    filtersState.selectedFilters.timePeriod.timePeriodRange,
                    filtersState.selectedFilters.device?.msisdn,
                ),
            ),
        )
    }
}
