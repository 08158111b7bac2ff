package com.meldalio.tworld.twcore.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for [permissions] once when first composed and reports one [PermissionResult] per
 * permission, in the same order. Asking for fine location also asks for coarse location, so that
 * an approximate-only grant is reported as [PermissionType.Approximate].
 */
@Composable
fun requestPermissions(permissions: List<String>, onResult: (List<PermissionResult>) -> Unit) {
    val context = LocalContext.current
    val currentOnResult = rememberUpdatedState(onResult)
    val requested = remember(permissions) { withCoarseLocation(permissions).toTypedArray() }
    val askAgain = remember { arrayOfNulls<() -> Unit>(1) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        val ask = askAgain[0] ?: {}
        currentOnResult.value(permissions.map { permission -> resultFor(context, permission, ask) })
    }
    askAgain[0] = { launcher.launch(requested) }
    LaunchedEffect(requested.toList()) {
        launcher.launch(requested)
    }
}

@Composable
fun requestPermissions(permissions: Array<String>, onResult: (List<PermissionResult>) -> Unit) =
    requestPermissions(permissions.toList(), onResult)

@Composable
fun requestPermission(permission: String, onResult: (PermissionResult) -> Unit) {
    val currentOnResult = rememberUpdatedState(onResult)
    requestPermissions(listOf(permission)) { results -> results.firstOrNull()?.let { currentOnResult.value(it) } }
}

/**
 * [onPermissionGranted] runs when every permission is allowed; otherwise [onPermissionDenied]
 * gets each permission with whether it was granted.
 */
@Composable
fun requestMultiplePermissions(
    permissions: Array<String>,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: (Map<String, Boolean>) -> Unit
) {
    requestPermissions(permissions.toList()) { results ->
        val granted = results.associate { result -> result.permission() to (result is PermissionResult.Allowed) }
        if (granted.values.all { it }) onPermissionGranted() else onPermissionDenied(granted)
    }
}

@Composable
fun requestSinglePermission(
    permission: String,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit
) {
    requestPermission(permission) { result ->
        if (result is PermissionResult.Allowed) onPermissionGranted() else onPermissionDenied()
    }
}

private fun PermissionResult.permission(): String = when (this) {
    is PermissionResult.Allowed -> permission
    is PermissionResult.Rationale -> permission
    is PermissionResult.Blocked -> permission
}

private fun withCoarseLocation(permissions: List<String>): List<String> =
    if (Manifest.permission.ACCESS_FINE_LOCATION in permissions &&
        Manifest.permission.ACCESS_COARSE_LOCATION !in permissions
    ) {
        permissions + Manifest.permission.ACCESS_COARSE_LOCATION
    } else {
        permissions
    }

private fun isGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * The grant state is read back from the system, not from the launcher's map, so a permission
 * granted earlier counts even when the system did not ask again.
 */
private fun resultFor(context: Context, permission: String, askAgain: () -> Unit): PermissionResult {
    if (isGranted(context, permission)) {
        return PermissionResult.Allowed(permission, PermissionType.Regular.takeUnless { permission == Manifest.permission.ACCESS_FINE_LOCATION } ?: PermissionType.Precise)
    }
    if (permission == Manifest.permission.ACCESS_FINE_LOCATION && isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        return PermissionResult.Allowed(permission, PermissionType.Approximate(askPrecise = askAgain))
    }
    val activity = context.findActivity()
    return if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        PermissionResult.Rationale(permission, askAgain)
    } else {
        PermissionResult.Blocked(permission) { openAppSettings(context) }
    }
}

private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

private fun openAppSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
