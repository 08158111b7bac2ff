/*
 * Returns a copy of the screen state with its loading flag turned off.
 */
package com.meldalio.tworld.hsi.devices.details

object EditScheduleStopLoading : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {
    override fun invoke(
        state: HSIDeviceDetailScreenState
    ) = state.copy(
        isLoading = false
    )
}
