package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

/**
 * Restarts the network card content with its captured arguments.
 *
 * @property impl Implementation class providing UI components
 * @property isFromOverviewScreen Whether used in overview context
 * @property state Router master data containing network information
 *
 * @see RouterMasterData
 */
class NetworkCardContent3(
    private val impl: HSINetworksCardImpl,
    private val isFromOverviewScreen: Boolean,
    private val state: RouterMasterData,
    private val onShareWifiPasswordClickEvent: () -> Unit,
    private val visibleNetworksCount: Int?,
    private val onEvent: (event: NetworksListCardEvent) -> Unit,
) {
    /**
     * Calls [HSINetworksCardImpl.NetworkCardContent] again with the same arguments.
     */
    @Composable
    operator fun invoke() {
        // Every captured value is forwarded unchanged, including a null visibleNetworksCount, so
        // each call renders from the same state and the same callbacks.
        impl.NetworkCardContent(
            isFromOverviewScreen,
            state,
            onShareWifiPasswordClickEvent,
            visibleNetworksCount,
            onEvent
        )
    }
}
