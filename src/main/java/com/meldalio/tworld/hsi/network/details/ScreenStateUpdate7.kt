/*
 * State reducer that hides the loader and shows the dialog, keeping every other field unchanged.
 */
package com.meldalio.tworld.hsi.network.details

object ScreenStateUpdate7 : ((ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState) {
    override fun invoke(current: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState {
        return current.copy(
            showLoader = false,
            showDialog = true
        )
    }
}
