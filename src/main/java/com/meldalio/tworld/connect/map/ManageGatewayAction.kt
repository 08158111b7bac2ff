package com.meldalio.tworld.connect.map

private data class ManageGatewayAction(private val handleAction: (ConnectMapEvents) -> Unit) {
    /**
     * Sends OnClickedManageGateway each time it is invoked, with no debounce.
     */
    operator fun invoke() = handleAction(ConnectMapEvents.OnClickedManageGateway)
}
