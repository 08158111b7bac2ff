/*
 * Events the gateway connect screen can raise: closing, opening the password help screen, pulling
 * to refresh, and going to settings, which carries a Context.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions

import android.content.Context

sealed class AddOrRemoveGatewayConnectEvent {
    object OnCloseButtonClick : AddOrRemoveGatewayConnectEvent()
    object OpenWhereIsPasswordScreen : AddOrRemoveGatewayConnectEvent()
    object OnPulledToRefresh : AddOrRemoveGatewayConnectEvent()
    data class OnGoToSettingsClicked(val context: Context) : AddOrRemoveGatewayConnectEvent()
}
