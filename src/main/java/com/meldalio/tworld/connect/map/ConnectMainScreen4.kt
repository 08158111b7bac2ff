/*
 * Routes a permission result to its handling: an allow updates state and starts location work, and
 * a block opens the settings redirect.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.twcore.permission.PermissionResult

class ConnectMainScreen4(
    private val viewModel: ConnectMapViewModel,

    ) :
    (PermissionResult) -> Unit {
    override fun invoke(permissionResult: PermissionResult) {
        when (permissionResult) {
            is PermissionResult.Allowed -> {
                viewModel.updateState(updateLocationPermission(true))
                viewModel.onLocationPermissionGranted()
            }
            is PermissionResult.Blocked -> {
                // The redirect comes with the Blocked result, so the caller decides where settings
                // opens.
                permissionResult.redirectSettings.invoke()
            }

            is PermissionResult.Rationale -> {

            }
        }
    }
}
