/*
 * Adapts ConnectGatewayRedCard into a stored composable lambda. The constructor captures all seven
 * arguments, and each invoke, which must run inside composition, passes them to
 * ConnectGatewayRedCard unchanged. The values are fixed when the object is built, so changed text
 * or handlers need a new instance.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent

internal class ConnectGatewayRedCardCall (
    private val routerName: String,
    private val routerImage: Int,
    private val networkName: String,
    private val youROfflineText: String,
    private val troubleshootButtonText: String,
    private val onTroubleShootClick: () -> Unit,
    private val onEvent: (ConnectGatewayCardEvent) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ConnectGatewayRedCard(
            routerName = routerName,
            routerImage = routerImage,
            networkName = networkName,
            youROfflineText = youROfflineText,
            troubleshootButtonText = troubleshootButtonText,
            onTroubleShootClick = onTroubleShootClick,
            onEvent = onEvent
        )
    }
}
