/*
 * State reducer that clears errorMessage to null, leaving the rest of the screen state untouched.
 */
package com.meldalio.tworld.hsi.network.details

object ScreenStateUpdate6 : ((ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState) {
    override fun invoke(current: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState {
        return current.copy(
            errorMessage = null
        )
    }
}
