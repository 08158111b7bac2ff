/*
 * Composable that asks for the POST_NOTIFICATIONS permission through the shared single-permission
 * helper. It collapses the helper's two outcomes into one Boolean callback: true when granted,
 * false when denied.
 */
package com.meldalio.tworld.onboardinginterface.utils

import android.Manifest
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.permission.requestSinglePermission

@Composable
fun RequestNotificationPermissions(onPermissionGranted: (Boolean) -> Unit) {
    val requiredPermissions: String =
        Manifest.permission.POST_NOTIFICATIONS
    requestSinglePermission(
        requiredPermissions,
        onPermissionGranted = {
            onPermissionGranted(true)
        },
        onPermissionDenied = {
            onPermissionGranted(false)
        }
    )
}
