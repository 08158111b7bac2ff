/*
 * Waits 300 ms, then sends a back press to the activity carried by the OnBackPressed event.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

/**
 * Triggers back-navigation after a short delay.
 */
suspend fun onBackPressedAfterDelay(clickEvent: AddVirtualBoundaryRadiusEvent) {
    // Suspends rather than blocking, so cancelling the coroutine during the pause skips the back
    // press.
    kotlinx.coroutines.delay(300)
    (clickEvent as AddVirtualBoundaryRadiusEvent.OnBackPressed).activity.onBackPressedDispatcher.onBackPressed()
}
