/*
 * A stateless reducer that turns the loading flag off and keeps every other field of the screen
 * state.
 */
package com.meldalio.tworld.hsi.network.details

internal object DeleteNetworkResetState1 : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState
{
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState = state.copy(
        isApiLoading = false
    )
}
