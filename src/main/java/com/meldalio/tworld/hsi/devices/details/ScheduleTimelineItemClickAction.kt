package com.meldalio.tworld.hsi.devices.details

/**
 * Handles the click action of the schedule item
 */
internal class ScheduleTimelineItemClickAction(
    private val onItemClick: () -> Unit
) {
    /**
     * onItemClick takes no arguments, so any item data must already be captured in the lambda.
     */
    operator fun invoke() {
        onItemClick()
    }
}
