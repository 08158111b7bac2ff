/*
 * Turns the event handler into a no-argument action that sends OnGotItClick.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

private data class BuildTheScreenGotItAction(
    private val handleAction: (TrackerLightSensorEvent) -> Unit
) : () -> Unit{
    override fun invoke() {
        handleAction(TrackerLightSensorEvent.OnGotItClick)
    }
}
