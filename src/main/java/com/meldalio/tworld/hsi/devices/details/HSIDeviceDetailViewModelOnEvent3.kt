/*
 * Reducer that returns a screen state copy with the prioritize-device UI shown; other fields carry
 * over.
 */
package com.meldalio.tworld.hsi.devices.details

internal object HSIDeviceDetailViewModelOnEvent3 : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {

    override operator fun invoke(screenState: HSIDeviceDetailScreenState) =
        screenState.copy(showPrioritizeDeviceUI = true)
}
