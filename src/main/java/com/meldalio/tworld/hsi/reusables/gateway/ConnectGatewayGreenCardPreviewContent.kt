package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable

/**
 * UI preview content for the green card showing successful gateway connection.
 *
 * Displays [ConnectGatewayGreenCard] with static content,
 * including gateway image, name, and network status.
 */
internal class ConnectGatewayGreenCardPreviewContent(
    private val image: Int
) {

    @Composable
    fun Content() {
        // Uses fixed sample values and no-op callbacks. isNetworkLoading is false, so the network
        // name appears instead of the shimmer.
        ConnectGatewayGreenCard(
            routerName = "Acme 5G Gateway",
            routerImage = image,
            isNetworkLoading = false,
            networkName = "ACME_WIFI",
            youROnlineText = "Online!",
            shareWifiPassText = "Share Wi-Fi password",
            onShareWifiClick = {},
            onEvent = {}
        )
    }
}
