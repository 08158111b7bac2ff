/*
 * A thin composable wrapper that hands the permission-granted callback unchanged to
 * RequestLocationPermissions, which lives in the list_vb_screen package.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen.RequestLocationPermissions
import kotlin.Unit

@Composable
internal fun RequestLocationPermissionsContent(
    onPermissionGranted: () -> Unit,
) {
    RequestLocationPermissions(onPermissionGranted)
}
