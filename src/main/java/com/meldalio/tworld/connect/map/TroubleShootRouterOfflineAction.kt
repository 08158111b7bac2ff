/*
 * Sends a new OnTroubleShootRouterOffline event to the view model each time it is invoked.
 */
package com.meldalio.tworld.connect.map

private class TroubleShootRouterOfflineAction(
    private val viewModel: ConnectMapViewModel
) : () -> Unit{
    override fun invoke() {
        viewModel.onEvent(ConnectMapEvents.OnTroubleShootRouterOffline())
    }
}
