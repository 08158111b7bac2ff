/*
 * Adapts a no-argument callback into a permission-result handler that calls it whatever the result
 * map holds.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class LocationPermissionResult(private val onPermissionGranted: () -> Unit) :
    (Map<String, Boolean>) -> Unit {

    override fun invoke(permissions: Map<String, Boolean>) {
        onPermissionGranted()
    }
}
