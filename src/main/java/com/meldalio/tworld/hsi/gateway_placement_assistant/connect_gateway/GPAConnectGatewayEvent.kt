/*
 * Declares the three user actions the connect-gateway screen sends to its ViewModel's onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway

sealed class GPAConnectGatewayEvent {
    object OnNextClicked : GPAConnectGatewayEvent()
    object OnBackClicked : GPAConnectGatewayEvent()
    object OnCancelClicked : GPAConnectGatewayEvent()
}
