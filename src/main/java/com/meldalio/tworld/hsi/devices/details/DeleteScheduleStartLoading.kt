/*
 * Returns a copy of the screen state with loading switched on.
 */
package com.meldalio.tworld.hsi.devices.details

object DeleteScheduleStartLoading : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {
    override fun invoke(
        state: HSIDeviceDetailScreenState
    ) = state.copy(isLoading = true)
}
