/*
 * Lists the two user actions the landing screen reports through onEvent.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.landing

sealed class HSIRestartGatewayEvent{

    object OnRestartGatewayClicked: HSIRestartGatewayEvent()

    object OnBackButtonClicked: HSIRestartGatewayEvent()

}
