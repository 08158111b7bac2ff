/*
 * Reducer that returns a copy of the state with isLoading cleared after a cancel.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal object ClearLoadingAfterCancel : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState =
        state.copy(isLoading = false)
}
