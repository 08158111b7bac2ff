/*
 * State reducer that hides both the loader and the dialog, keeping all other fields as they are.
 */
package com.meldalio.tworld.hsi.network.details

object ScreenStateUpdate3 : ((ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState) {
    override fun invoke(current: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState {
        return current.copy(
            showLoader = false,
            showDialog = false
        )
    }
}
