/*
 * Returns a permission-result callback that ignores the map it receives.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

internal fun RequestLocationPermissionsEmptyLambda(): (Map<String, Boolean>) -> Unit {
    return {}
}
