/*
 * Renders ConnectGatewayRedCard with fixed sample texts, an image id chosen by the caller, and
 * no-op click and event handlers.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable

private class ConnectGatewayRedCardPreviewContent (
    private val image: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the image varies between instances; every other argument is constant.
        ConnectGatewayRedCard(
            routerName = "Example 5G Gateway",
            routerImage = image,
            networkName = "ExampleNet",
            youROfflineText = "You're offline!",
            troubleshootButtonText = "Troubleshoot",
            onTroubleShootClick = ConnectGatewayRedCardPreviewClick,
            onEvent = ConnectGatewayRedCardPreviewEvent
        )
    }
}
