/*
 * Reducer that replaces frequencyVersionList with the given list, leaving every other state field
 * as it was.
 */
package com.meldalio.tworld.hsi.network.details

internal class ConnectNetworkDetailsViewModelUpdateFrequencyList1(
    private val frequencyList: List<String>,
) : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(frequencyVersionList = frequencyList)
}
