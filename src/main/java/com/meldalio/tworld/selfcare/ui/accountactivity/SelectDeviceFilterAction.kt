/*
 * Click handler for a device row: it first puts this device into the current selection, then sends
 * a second event that recomputes the button's enabled flag.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.FilterDeviceType

internal class SelectDeviceFilterAction(
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val filtersState: AccountActivityFiltersBSState,
    private val device: FilterDeviceType,
    private val selectedFilters: AccountActivityFilters
) : () -> Unit {
    override fun invoke() {
        // copy keeps the current category and time period and replaces only the device.
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateSelectedFilter(
                filtersState.selectedFilters.copy(device = device)
            )
        )
        // The device's msisdn is passed directly rather than read back from filtersState, while
        // category and time period come from the current selection. All three go to
        // isFilterDifferent with the baseline selectedFilters captured at construction.
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateButtonEnable(
                isEnabled = isFilterDifferent(
                    selectedFilters,
                    filtersState.selectedFilters.category.categoryType,
                    filtersState.selectedFilters.timePeriod.timePeriodRange,
                    device.msisdn
                )
            )
        )
    }
}
