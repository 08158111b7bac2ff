/*
 * A permission result handler with no state that does nothing, for callers that need a callback
 * but no reaction.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

internal object RequestLocationPermissionsEmptyCallback :
    (Map<String, Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
        // The permission result is ignored.
    }
}
