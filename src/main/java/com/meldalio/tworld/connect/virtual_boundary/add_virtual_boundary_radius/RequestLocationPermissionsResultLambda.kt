/*
 * Builds a permission-result callback that calls onPermissionGranted whatever values the map
 * holds.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

internal fun RequestLocationPermissionsResultLambda(onPermissionGranted: () -> Unit): (Map<String, Boolean>) -> Unit {
    return { onPermissionGranted.invoke() }
}
