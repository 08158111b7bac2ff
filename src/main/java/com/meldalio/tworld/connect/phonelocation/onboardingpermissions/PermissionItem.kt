/*
 * One permission row: title, description, button label and state (TurnOn by default), plus its
 * click callback.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

data class PermissionItem constructor(
    val permissionTitle: String,
    val permissionDescription: String,
    val buttonTitle: String,
    val buttonState: PermissionButtonState = PermissionButtonState.TurnOn,
    val buttonClick: () -> Unit
)
