/*
 * Does the same work as FindModelStorageClick: it opens the model and storage bottom sheet, then
 * logs the action.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.MutableState

class FindModelStorageTap(
    private val viewModel: AddUnknownDeviceDetailsViewModel,
    private val isModelStorageBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The shared MutableState is the only link to the sheet, so setting it here is what shows
        // it.
        isModelStorageBottomSheetOpen.value = true
        viewModel.logReplaceDeviceEvent()
        // The same fixed labels as the click handler go to the base tracker.
        viewModel.tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackButtonClick(
            "Replace the Device Currently",
            "Find Model and Storage Unit Clicks",
            "Trade-In : Enter Device Details",
            "Trade-In : Find Model and Storage Size",
            "Trade-In : Enter Device Details"
        )
    }
}
