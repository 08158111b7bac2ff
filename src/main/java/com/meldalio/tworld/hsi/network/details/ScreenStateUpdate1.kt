/*
 * Copies the screen state with isFromAddNewNetwork taken from the view model's isNewNetwork,
 * treating a null flag as false.
 */
package com.meldalio.tworld.hsi.network.details

class ScreenStateUpdate1(private val model: ConnectNetworkDetailsViewModel) :
    ((ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState) {
    override fun invoke(current: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState {
        return current.copy(
            isFromAddNewNetwork = model.isNewNetwork ?: false
        )
    }
}
