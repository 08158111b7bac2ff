/*
 * Ends loading after a 202 reply; isApiLoading, set by SaveStarted, keeps its value.
 */
package com.meldalio.tworld.hsi.network.details

internal object SaveAccepted202 : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(isLoading = false)
}
