/*
 * Asks for runtime permissions each time the hosting lifecycle reaches ON_START and passes the
 * answer to caller callbacks. Each composable registers an activity-result launcher, and a
 * DisposableEffect attaches a lifecycle observer that launches the request and is removed on
 * dispose. The multiple-permission variant records results by position in the requested array.
 * Once all results arrive, it calls either the all-granted callback with the full map or the
 * denied callback once per refused permission.
 */
package com.meldalio.tworld.twcore.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun RequestMultiplePermissions(
    permissions: Array<String>,
    allPermissionGranted: (data: MutableMap<String, Boolean>) -> Unit,
    deniedPermissions: (MutableMap<String, Boolean>) -> Unit,
) {
    // The composition's context must be a ComponentActivity; any other context makes this cast
    // throw.
    val activity = LocalContext.current as ComponentActivity
    // Declared before the launcher so that its result lambda can reach the tallying callback
    // assigned further down.
    var permissionResultCallback: ((Boolean) -> Unit)? = null
    val multiplePermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
        ) { resultMap ->
            resultMap.entries.forEach { mapEntry ->
                val isGrant =
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            mapEntry.key,
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        true
                    } else {
                        false
                    }
                // isGrant comes from re-reading the system grant state for each returned key, not
                // from the map's value, and each one feeds the tallying callback while it is still
                // set.
                permissionResultCallback?.invoke(isGrant)
            }
        }

    // These tallies exist only for this composition, so a recomposition starts them afresh.
    val permissionResults: MutableMap<String, Boolean> = mutableMapOf()
    var permissionsLeft = permissions.size
    var totalAllowPermission = 0

    // Results arrive one by one; they are matched to the requested permissions by position.
    permissionResultCallback = { isGranted ->
        permissionsLeft--

        permissionResults[permissions[permissions.size - permissionsLeft - 1]] = isGranted
        if (permissionsLeft == 0) {
            // With three permissions, results land at indexes 0, 1 and 2 as permissionsLeft goes
            // 2, 1, 0; the granted count is taken only after the last one.
            permissionResults.entries.forEach { mapEntry ->
                if (mapEntry.value) totalAllowPermission += 1
            }

            if (totalAllowPermission == permissions.size) {
                allPermissionGranted(
                    permissionResults,
                )
            } else {
                // Each refused permission gets its own call with a single-entry map, so two
                // refusals mean two calls.
                permissionResults.forEach { mapEntry ->
                    if (!mapEntry.value) {
                        deniedPermissions(
                            mutableMapOf(
                                Pair(
                                    mapEntry.key,
                                    mapEntry.value,
                                ),
                            ),
                        )
                    }
                }
            }
            // Once cleared, further results reaching this closure do nothing, so permissionsLeft
            // cannot drop below zero and index outside the array.
            permissionResultCallback = null
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(key1 = lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    // An observer added to an already started lifecycle receives ON_START at once,
                    // so the request also fires on first composition.
                    multiplePermissionLauncher.launch(permissions, null)
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun RequestSinglePermissions(
    permission: String,
    permissionGranted: () -> Unit,
    permissionDenied: () -> Unit,
) {
    val permissionLauncher =
        rememberLauncherForActivityResult(
            contract =
                ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                if (isGranted) {
                    permissionGranted()
                } else {
                    permissionDenied()
                }
            },
        )
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(key1 = lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    // Fires on every ON_START, so the request repeats whenever the lifecycle
                    // restarts.
                    permissionLauncher.launch(permission, null)
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
