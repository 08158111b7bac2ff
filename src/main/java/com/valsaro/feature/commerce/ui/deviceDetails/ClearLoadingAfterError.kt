/*
 * Reducer that returns a copy of the state with isLoading cleared after an error.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal object ClearLoadingAfterError : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState =
        state.copy(isLoading = false)
}
