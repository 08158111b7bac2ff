/*
 * Composable that requests fine and coarse location together through the shared multi-permission
 * helper. It reduces the result to one callback: a granted flag plus a tag naming the refused
 * permission, with an empty tag on success.
 */
package com.meldalio.tworld.onboardinginterface.utils

import android.Manifest
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.permission.requestMultiplePermissions

@Composable
fun RequestLocationPermission(onPermissionGranted: (Pair<Boolean, String>) -> Unit) {
    val requiredPermissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    requestMultiplePermissions(
        requiredPermissions,
        onPermissionGranted = {
            onPermissionGranted(Pair(true, ""))
        },
        // Reports which of the location permissions was refused
        onPermissionDenied = { permissionGranted: Map<String, Boolean> ->
            if (permissionGranted[Manifest.permission.ACCESS_FINE_LOCATION] == false) {
                onPermissionGranted(Pair(false, "LOCATION_PRECISE_PERMISSION"))
            } else if (permissionGranted[Manifest.permission.ACCESS_COARSE_LOCATION] == false) {
                onPermissionGranted(Pair(false, "LOCATION_APPROXIMATE_PERMISSION"))

        }
    }
    )
}
