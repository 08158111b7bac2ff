/*
 * Suspend effect that reports the captured network as the zero-index network, but only when the
 * stored index is 0.
 */
package com.meldalio.tworld.hsi.reusables.networks

import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import kotlinx.coroutines.CoroutineScope

internal class NetworkCardContentZeroIndexEffect(
    private val index: Int,
    private val onEvent: (NetworksListCardEvent) -> Unit,
    private val item: Network,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused. Any other index, including a negative one, sends nothing.
        if (index == 0) {
            onEvent(NetworksListCardEvent.ZeroIndexNetwork(item))
        }
    }
}
