/*
 * Ends loading after a successful save; isApiLoading and all other fields keep their values.
 */
package com.meldalio.tworld.hsi.network.details

internal object SaveSucceeded : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(isLoading = false)
}
