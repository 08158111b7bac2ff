/*
 * Copies the state with isQrScanClicked set to true. Nothing else changes.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal class EnableQrStateUpdate : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState) = state.copy(
        isQrScanClicked = true
    )
}
