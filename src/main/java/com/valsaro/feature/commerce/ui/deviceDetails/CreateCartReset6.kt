/*
 * Sets isLoading to false on a copy of the state and changes nothing else.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal object CreateCartReset6 : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState) = state.copy(
        isLoading = false
    )
}
