/*
 * Maps a location permission result to a single onboarding event, passed to the handleEvent
 * callback supplied at construction.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import com.meldalio.tworld.twcore.permission.PermissionResult

/**
 * Handles the result of the location permission request
 */
class LocationPermissionResultHandler(private val handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit) : (PermissionResult) -> Unit {
    override fun invoke(permissionResult: PermissionResult) {
        // A Rationale result sends no event; it calls askAgain on the result, leaving any
        // re-request to that object.
        when (permissionResult) {
            is PermissionResult.Allowed -> handleEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionAllowed)
            is PermissionResult.Blocked -> handleEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionDenied)
            is PermissionResult.Rationale -> permissionResult.askAgain()
        }
    }
}
