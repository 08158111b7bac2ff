/*
 * Function object that sends the manage-gateway click event through the given callback when
 * invoked.
 */
package com.meldalio.tworld.connect.map

internal data class ManageGatewayAction(private val handleAction: (ConnectMapEvents) -> Unit) : () -> Unit {
    override fun invoke() = handleAction(ConnectMapEvents.OnClickedManageGateway)
}
