/*
 * Composable pass-through that forwards onPermissionGranted unchanged to
 * RequestLocationPermissions from the location history detail package, with no logic of its own.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.history.location_history_detail.RequestLocationPermissions

@Composable
internal fun RequestLocationPermissionsLambda(onPermissionGranted: () -> Unit) {
    RequestLocationPermissions(onPermissionGranted)
}
