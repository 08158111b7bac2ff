/*
 * Handles a time-period tap by sending two events to the view model. The first is the current
 * selection with its timePeriod replaced. The second says whether the apply button is enabled,
 * judged by isFilterDifferent against the current category, the tapped range and the device
 * msisdn.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.TimePeriod

internal class TimePeriodSelectAction(
    val viewModel: AccountActivityFiltersBSViewModel,
    val filtersState: AccountActivityFiltersBSState,
    val timePeriod: TimePeriod,
    val selectedFilters: AccountActivityFilters
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateSelectedFilter(
                selectedFilter = filtersState.selectedFilters.copy(
                    timePeriod = timePeriod
                )
            )
        )
        // Uses the tapped timePeriod's range directly rather than the one in filtersState, so the
        // check reflects the new choice.
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateButtonEnable(
                isEnabled = isFilterDifferent(
                    selectedFilters,
                    filtersState.selectedFilters.category.categoryType,
                    timePeriod.timePeriodRange,
                    filtersState.selectedFilters.device?.msisdn
                )
            )
        )
    }
}
