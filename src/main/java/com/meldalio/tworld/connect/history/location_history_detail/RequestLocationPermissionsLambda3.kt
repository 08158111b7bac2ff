/*
 * Wraps the permission request composable and its grant callback in a composable lambda to be
 * composed later.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
private fun RequestLocationPermissionsLambda3(
    onPermissionGranted: () -> Unit,
) = @Composable {
    RequestLocationPermissions(onPermissionGranted)
}
