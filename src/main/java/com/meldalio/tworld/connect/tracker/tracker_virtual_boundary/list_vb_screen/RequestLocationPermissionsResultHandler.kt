/*
 * Calls the grant callback once if any entry in the result map is true. An empty map or one where
 * every entry is false calls nothing.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal class RequestLocationPermissionsResultHandler(private val onPermissionGranted: () -> Unit) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
        if (permissions.values.any { it }) {
            onPermissionGranted.invoke()
        }
    }
}
