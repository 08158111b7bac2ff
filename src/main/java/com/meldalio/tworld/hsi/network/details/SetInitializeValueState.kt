/*
 * Sets hideIpHeadsupDialog to true in a copy of the screen state, leaving every other field
 * unchanged.
 */
package com.meldalio.tworld.hsi.network.details

internal object SetInitializeValueState : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState
{
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState = state.copy(
        hideIpHeadsupDialog = true,
    )
}
