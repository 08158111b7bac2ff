/*
 * Back action for the top bar that sends a NavigateBack event to the handler.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

internal data class TopBarBackAction(
    private val handleAction: (TrackerLightSensorEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(TrackerLightSensorEvent.NavigateBack)
    }
}
