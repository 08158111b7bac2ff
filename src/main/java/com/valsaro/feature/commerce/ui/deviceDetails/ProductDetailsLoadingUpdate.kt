/*
 * Returns a reducer that copies the device details state with isLoading set to true.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal fun protoSearchLoadingUpdate(): (DeviceDetailsState) -> DeviceDetailsState {
    val isLoading = true
    return {
        it.copy(
            isLoading = isLoading,
        )
    }
}
