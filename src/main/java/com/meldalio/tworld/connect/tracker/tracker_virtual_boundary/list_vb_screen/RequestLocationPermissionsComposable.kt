/*
 * Captures the grant callback and calls RequestLocationPermissions with it when invoked as a
 * composable lambda.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.runtime.Composable

internal class RequestLocationPermissionsComposable(
    private val onPermissionGranted: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RequestLocationPermissions(onPermissionGranted)
    }
}
