/*
 * State reducer that sets isErrorFaced to true and keeps all other fields of the current state.
 */
package com.meldalio.tworld.hsi.network.details

object ScreenStateUpdate5 : ((ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState) {
    override fun invoke(current: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState {
        return current.copy(
            isErrorFaced = true
        )
    }
}
