/*
 * Ends loading when the save returns a result that is neither success nor error.
 */
package com.meldalio.tworld.hsi.network.details

internal object SaveUnknownResult : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(isLoading = false)
}
