/*
 * Turns the loading flag on, the opposite of the DeleteNetworkResetState objects, which turn it
 * off again.
 */
package com.meldalio.tworld.hsi.network.details

internal object DeleteNetworkState : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState
{
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState = state.copy(
        isApiLoading = true
    )
}
