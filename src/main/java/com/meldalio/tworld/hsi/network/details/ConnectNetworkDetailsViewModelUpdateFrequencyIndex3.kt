/*
 * Reducer for frequency selection 2: disables is24GhzSsidEnabled and enables is50GhzSsidEnabled,
 * leaving other fields unchanged.
 */
package com.meldalio.tworld.hsi.network.details

internal object ConnectNetworkDetailsViewModelUpdateFrequencyIndex3 :
    (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(is24GhzSsidEnabled = false, is50GhzSsidEnabled = true, frequencySelectedIndex = 2)
}
