/*
 * A composable wrapper that captures the arguments for impl.showNetworks and replays them on each
 * invocation, so the call can be handed around as an object. Because invoke is @Composable, it can
 * only run during composition.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent

class NetworksListCard8(
    private val impl: HSINetworksCardImpl,
    private val routerUniqueId: String,
    private val modifier: Modifier,
    private val onShareWifiPasswordClickEvent: () -> Unit,
    private val isFromOverviewScreen: Boolean,
    private val visibleNetworksCount: Int?,
    private val onEvent: (event: NetworksListCardEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // visibleNetworksCount is forwarded as is, including null, and this class applies no limit
        // of its own.
        impl.showNetworks(
            routerUniqueId,
            modifier,
            onShareWifiPasswordClickEvent,
            isFromOverviewScreen,
            visibleNetworksCount,
            onEvent
        )
    }
}
