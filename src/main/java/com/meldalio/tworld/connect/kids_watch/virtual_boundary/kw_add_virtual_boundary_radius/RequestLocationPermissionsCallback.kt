/*
 * Handles a permission request result by calling onPermissionGranted, without reading the
 * per-permission map.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

internal class RequestLocationPermissionsCallback(private val onPermissionGranted: () -> Unit) :
    (Map<String, Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
        onPermissionGranted.invoke()
    }
}
