/*
 * Sends DismissLiveTrackingDialog to the action handler each time it is invoked.
 */
package com.meldalio.tworld.connect.map

internal class LiveTrackingBottomSheetDismissLambda(
    private val handleAction: (ConnectMapEvents) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        handleAction(ConnectMapEvents.DismissLiveTrackingDialog)
    }
}
