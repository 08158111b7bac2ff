/*
 * Turns a permission request outcome into screen events. Allowed sends the location-allowed event
 * and Blocked sends the location-denied event. Rationale sends no event and calls askAgain on the
 * result instead.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import com.meldalio.tworld.twcore.permission.PermissionResult

private class PermissionResultHandler(
    private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit,
) : (PermissionResult) -> Unit {
    override fun invoke(permissionResult: PermissionResult) {
        when (permissionResult) {
            is PermissionResult.Allowed -> {
                handleEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionAllowed)
            }

            is PermissionResult.Blocked -> {
                handleEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionDenied)
            }

            is PermissionResult.Rationale -> {
                permissionResult.askAgain()
            }
        }
    }
}
