/*
 * Lists the three button taps that the unplug-gateway screen sends to its view model.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway

internal sealed class GPAUnplugGatewayEvent {
    object OnBackClicked : GPAUnplugGatewayEvent()
    object OnCancelClicked : GPAUnplugGatewayEvent()
    object OnNextClicked : GPAUnplugGatewayEvent()
}
