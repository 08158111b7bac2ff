/*
 * Reducer that returns a copy of the screen state with the name dialog hidden.
 */
package com.meldalio.tworld.hsi.devices.details

internal object HSIDeviceDetailViewModelOnEvent2 : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {

    override operator fun invoke(screenState: HSIDeviceDetailScreenState) =
        screenState.copy(showNameDialog = false)
}
