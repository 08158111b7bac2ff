/*
 * Reducer that returns a copy of the state with isLoading set to true.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal object ShowLoadingReducer : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState =
        state.copy(isLoading = true)
}
