/*
 * Copies the state with isQrScanClicked set to false. Nothing else changes.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal class ClearLoadingStateUpdate : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState) = state.copy(
        isQrScanClicked = false
    )
}
