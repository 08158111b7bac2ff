/*
 * Permission-result callback that ignores the result map and does nothing.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal object RequestLocationPermissionsNoOpHandler : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
    }
}
