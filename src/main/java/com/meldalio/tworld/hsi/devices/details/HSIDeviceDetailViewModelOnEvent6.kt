/*
 * Reducer that returns a screen state copy with the prioritize-device UI hidden; other fields
 * carry over.
 */
package com.meldalio.tworld.hsi.devices.details

internal object HSIDeviceDetailViewModelOnEvent6 : (HSIDeviceDetailScreenState) -> HSIDeviceDetailScreenState {

    override operator fun invoke(screenState: HSIDeviceDetailScreenState) =
        screenState.copy(showPrioritizeDeviceUI = false)
}
