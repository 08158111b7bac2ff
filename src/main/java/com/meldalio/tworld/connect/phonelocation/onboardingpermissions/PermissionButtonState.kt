/*
 * Closed set of states a permission button can show; PermissionItem defaults to TurnOn.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

sealed class PermissionButtonState {
    object TurnOn : PermissionButtonState()
    object Update : PermissionButtonState()
    object Done : PermissionButtonState()
    object TurnOff : PermissionButtonState()
}
