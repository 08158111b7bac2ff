/*
 * Maps a physical activity permission result to one onboarding event, delivered through the
 * handleEvent callback given at construction, in the same way as the location handler.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import com.meldalio.tworld.twcore.permission.PermissionResult

/**
 * Handles the result of the physical activity permission request
 */
class PhysicalActivityPermissionResultHandler(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : (PermissionResult) -> Unit {
    override fun invoke(permissionResult: PermissionResult) {
        // Allowed and Blocked each send one event; Rationale sends none and calls askAgain on the
        // result instead.
        when (permissionResult) {
            is PermissionResult.Allowed -> handleEvent(PhoneLocationOnboardingPermissionsEvent.OnPhysicalActivityPermissionAllowed)
            is PermissionResult.Blocked -> handleEvent(PhoneLocationOnboardingPermissionsEvent.OnPhysicalActivityPermissionDenied)
            is PermissionResult.Rationale -> permissionResult.askAgain()
        }
    }
}
