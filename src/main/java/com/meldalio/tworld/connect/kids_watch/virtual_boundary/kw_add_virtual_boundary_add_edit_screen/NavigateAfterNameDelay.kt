package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import kotlinx.coroutines.delay

/**
 * Delays execution before navigating after name is set.
 *
 * Pauses for a short duration (300ms) and then calls [navigateAfterNameSet] from the view model.
 */
internal suspend fun navigateAfterNameDelay(
    model: KwAddEditVirtualBoundaryNameViewModel
) {
    // Suspends for 300 milliseconds without blocking the thread. If the calling coroutine is
    // cancelled here, navigation is skipped.
    delay(300)
    model.navigateAfterNameSet()
}
