/*
 * Turns isApiLoading off and copies the rest of the screen state, exactly as
 * DeleteNetworkResetState1 does.
 */
package com.meldalio.tworld.hsi.network.details

internal object DeleteNetworkResetState2 : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState
{
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState = state.copy(
        isApiLoading = false
    )
}
