/*
 * Reducer that returns a copy of the state with isLoading cleared after a success.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal object ClearLoadingAfterSuccess : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState =
        state.copy(isLoading = false)
}
