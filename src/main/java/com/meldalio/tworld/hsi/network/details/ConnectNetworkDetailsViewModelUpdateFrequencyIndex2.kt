/*
 * Reducer for frequency selection 1: enables is24GhzSsidEnabled and disables is50GhzSsidEnabled,
 * leaving other fields unchanged.
 */
package com.meldalio.tworld.hsi.network.details

internal object ConnectNetworkDetailsViewModelUpdateFrequencyIndex2 :
    (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(is24GhzSsidEnabled = true, is50GhzSsidEnabled = false, frequencySelectedIndex = 1)
}
