package com.valsaro.feature.commerce.ui.deviceDetails

/**
 * Copies the state with showCompatibleResultDialog set to false. Nothing else changes.
 */
internal class ResetAllStateUpdate : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState) = state.copy(
        showCompatibleResultDialog = false
    )
}
