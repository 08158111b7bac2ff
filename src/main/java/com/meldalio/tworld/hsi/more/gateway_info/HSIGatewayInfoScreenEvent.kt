/*
 * Events the gateway info screen sends; only a try-again click exists.
 */
package com.meldalio.tworld.hsi.more.gateway_info

sealed class HSIGatewayInfoScreenEvent {
    object OnTryAgainClick: HSIGatewayInfoScreenEvent()
}
