/*
 * Click handler for the all-devices row: it first removes the device from the current selection,
 * then sends a second event that recomputes the button's enabled flag.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters

internal class ClearDeviceFilterAction(
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val filtersState: AccountActivityFiltersBSState,
    private val selectedFilters: AccountActivityFilters
) : () -> Unit {
    override fun invoke() {
        // copy keeps the selected category and time period and changes only the device.
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateSelectedFilter(
                filtersState.selectedFilters.copy(
                    device = null
                )
            )
        )
        // The device argument is passed as null directly rather than read back from filtersState.
        // Category and time period come from the current selection and go to isFilterDifferent
        // together with the baseline selectedFilters; its result becomes the enabled flag.
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateButtonEnable(
                isEnabled = isFilterDifferent(
                    selectedFilters,
                    filtersState.selectedFilters.category.categoryType,
                    filtersState.selectedFilters.timePeriod.timePeriodRange,
                    null
                )
            )
        )
    }
}
