/*
 * State reducer that turns the loader on and hides the dialog, leaving every other field
 * unchanged.
 */
package com.meldalio.tworld.hsi.network.details

object ScreenStateUpdate2 : ((ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState) {
    override fun invoke(current: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState {
        return current.copy(
            showLoader = true,
            showDialog = false
        )
    }
}
