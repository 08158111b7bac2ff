/*
 * Stop-tracking callback that reads the remaining time each time it is invoked. It sends
 * StopLiveTracking only when that time differs from "00:00".
 */
package com.meldalio.tworld.connect.map

class StopLiveTrackingAction(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (uiState.trackingTimeRemaining != "00:00")
            handleAction.invoke(ConnectMapEvents.StopLiveTracking)
    }

}
