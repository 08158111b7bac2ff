package com.valsaro.feature.commerce.ui.deviceDetails

/**
 * Copies the state with showNoSimResultDialog set to false. Nothing else changes.
 */
internal class ResetDialogsStateUpdate : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState) = state.copy(
        showNoSimResultDialog = false
    )
}
