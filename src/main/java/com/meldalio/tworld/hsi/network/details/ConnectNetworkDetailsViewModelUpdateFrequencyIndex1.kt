/*
 * Reducer for frequency selection 0: sets both is24GhzSsidEnabled and is50GhzSsidEnabled true,
 * leaving other fields unchanged.
 */
package com.meldalio.tworld.hsi.network.details

internal object ConnectNetworkDetailsViewModelUpdateFrequencyIndex1 :
    (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(is24GhzSsidEnabled = true, is50GhzSsidEnabled = true, frequencySelectedIndex = 0)
}
