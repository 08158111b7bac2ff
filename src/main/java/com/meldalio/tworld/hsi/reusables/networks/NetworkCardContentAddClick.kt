/*
 * Click handler that reports NavigateToAddNetwork through the event callback each time it is
 * invoked.
 */
package com.meldalio.tworld.hsi.reusables.networks

import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent

internal class NetworkCardContentAddClick(
    private val onEvent: (NetworksListCardEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(NetworksListCardEvent.NavigateToAddNetwork)
    }
}
