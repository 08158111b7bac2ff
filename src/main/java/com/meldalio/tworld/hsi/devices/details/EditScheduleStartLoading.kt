/*
 * Returns a copy of the screen state with loading turned on.
 */
package com.meldalio.tworld.hsi.devices.details

object EditScheduleStartLoading : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {
    override fun invoke(state: HSIDeviceDetailScreenState) =
        state.copy(isLoading = true)
}
