/*
 * Opens the add-location view with one state update; copy keeps every other field, and the event
 * is not read.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/** Shows the add-location view. */
internal fun KwAddVirtualBoundaryRadiusViewModel.onEvent7(event: KwAddVirtualBoundaryRadiusEvent) {
    updateState {
        it.copy(showAddLocationView = true)
    }
}
