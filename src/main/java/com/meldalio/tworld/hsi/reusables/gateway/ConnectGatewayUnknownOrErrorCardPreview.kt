/*
 * Renders the gateway card with a caller-given image resource, fixed sample labels and a click
 * handler that does nothing.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable

@Composable
private fun ConnectGatewayUnknownOrErrorCardPreview(
    image: Int
) {
    ConnectGatewayUnknownOrErrorCard(
        routerImage = image,
        routerName = "My Gateway",
        networkName = "Sample-Network",
        retryText = "Tap to retry",
        onCardClicked = ConnectGatewayUnknownOrErrorCardPreviewOnClick
    )
}
