/*
 * Closes the screen by dispatching a back press through the event's activity after a 300
 * millisecond pause.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Handles closing the screen after a delay.
 */
class CloseAfterDelay(
    private val event: TrackerAddVirtualBoundaryRadiusEvent,
) {
    /**
     * Requires an OnBackPressed event; any other subtype makes the cast throw ClassCastException
     * once the delay ends.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(300)
        (event as TrackerAddVirtualBoundaryRadiusEvent.OnBackPressed)
            .activity.onBackPressedDispatcher.onBackPressed()
    }
}
