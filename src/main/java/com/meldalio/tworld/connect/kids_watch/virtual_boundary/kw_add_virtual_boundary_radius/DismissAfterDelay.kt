/*
 * Waits 300 ms, then sends a back press through the activity carried by the event, which must be
 * OnBackPressed.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import kotlinx.coroutines.delay

suspend fun dismissAfterDelay(event: KwAddVirtualBoundaryRadiusEvent) {
    delay(300)
    (event as KwAddVirtualBoundaryRadiusEvent.OnBackPressed).activity.onBackPressedDispatcher.onBackPressed()
}
