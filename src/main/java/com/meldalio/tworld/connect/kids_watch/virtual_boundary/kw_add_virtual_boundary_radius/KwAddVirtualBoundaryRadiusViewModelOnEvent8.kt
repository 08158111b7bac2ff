/*
 * Hides the cancel alert with one state update; copy keeps every other field, and the event is not
 * read.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/** Dismiss the cancel-confirmation alert. */
internal fun KwAddVirtualBoundaryRadiusViewModel.onEvent8(event: KwAddVirtualBoundaryRadiusEvent) {
    updateState {
        it.copy(showCancelAlertDialog = false)
    }
}
