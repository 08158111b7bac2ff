/*
 * Click handler that reports ShowAllNetworkClicked through the event callback on every call.
 */
package com.meldalio.tworld.hsi.reusables.networks

import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent

internal class NetworkCardContentShowAllClick(
    private val onEvent: (NetworksListCardEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(NetworksListCardEvent.ShowAllNetworkClicked)
    }
}
