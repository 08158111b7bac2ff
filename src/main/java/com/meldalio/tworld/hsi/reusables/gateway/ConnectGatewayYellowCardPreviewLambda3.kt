/*
 * Draws one ConnectGatewayYellowCard with fixed sample values. Only the router image resource id
 * comes from outside.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable

// Preview content: the card with sample texts and no-op callbacks
internal class ConnectGatewayYellowCardPreviewLambda3(
    private val image: Int,
) {
    @Composable
    operator fun invoke() {
        // isNetworkLoading is false, so the sample network name shows instead of the shimmer. Both
        // callbacks are objects that do nothing when they are called.
        ConnectGatewayYellowCard(
            routerName = "Example 5G Gateway",
            routerImage = image,
            isNetworkLoading = false,
            networkName = "Pretty_Fly_For_A_Wifi",
            youROnlineText = "You're online!",
            troubleshootButtonText = "Troubleshoot",
            onTroubleShootClick = ConnectGatewayYellowCardPreviewLambda1,
            onEvent = ConnectGatewayYellowCardPreviewLambda2,
        )
    }
}
