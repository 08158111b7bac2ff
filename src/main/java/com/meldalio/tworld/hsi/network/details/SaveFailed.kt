/*
 * Ends loading after a failed save, leaving isApiLoading and every other field unchanged.
 */
package com.meldalio.tworld.hsi.network.details

internal object SaveFailed : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(isLoading = false)
}
