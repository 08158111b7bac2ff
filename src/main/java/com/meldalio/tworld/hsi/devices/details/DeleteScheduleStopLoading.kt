/*
 * Returns a copy of the screen state with its loading flag cleared.
 */
package com.meldalio.tworld.hsi.devices.details

object DeleteScheduleStopLoading : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {
    override fun invoke(
        state: HSIDeviceDetailScreenState
    ) = state.copy(
        isLoading = false
    )
}
