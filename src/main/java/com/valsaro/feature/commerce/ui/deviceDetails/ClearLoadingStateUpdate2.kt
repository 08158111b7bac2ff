/*
 * Returns a reducer that copies the device details state with isLoading cleared.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal fun protoSearchNetworkErrorClearLoadingUpdate(): (DeviceDetailsState) ->
DeviceDetailsState {
    return {
        it.copy(
            isLoading = false,
        )
    }
}
