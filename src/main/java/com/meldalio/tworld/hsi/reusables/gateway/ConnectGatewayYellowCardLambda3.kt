/*
 * Keeps a full set of ConnectGatewayYellowCard arguments, so the card can be drawn from a
 * composable call that takes no arguments.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent

// Runs ConnectGatewayYellowCard again with the same arguments on recomposition
internal class ConnectGatewayYellowCardLambda3(
    private val routerName: String,
    private val routerImage: Int,
    private val isNetworkLoading: Boolean,
    private val networkName: String,
    private val youROnlineText: String,
    private val troubleshootButtonText: String,
    private val onTroubleShootClick: () -> Unit,
    private val onEvent: (ConnectGatewayCardEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Passes each stored field on unchanged, including onEvent, which this class never calls
        // itself.
        ConnectGatewayYellowCard(
            routerName = routerName,
            routerImage = routerImage,
            isNetworkLoading = isNetworkLoading,
            networkName = networkName,
            youROnlineText = youROnlineText,
            troubleshootButtonText = troubleshootButtonText,
            onTroubleShootClick = onTroubleShootClick,
            onEvent = onEvent,
        )
    }
}
