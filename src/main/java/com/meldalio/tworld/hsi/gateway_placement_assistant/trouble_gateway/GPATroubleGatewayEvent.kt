/*
 * Defines the single user action on the trouble-connecting screen.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway

internal sealed class GPATroubleGatewayEvent {
    object OnTryAgainClicked : GPATroubleGatewayEvent()
}
