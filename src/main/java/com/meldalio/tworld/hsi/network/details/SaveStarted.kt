/*
 * Marks a save in progress; the finishing reducers reset only isLoading, not isApiLoading.
 */
package com.meldalio.tworld.hsi.network.details

internal object SaveStarted : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(isApiLoading = true, isLoading = true)
}
