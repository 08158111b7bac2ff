/*
 * Wraps a PermissionItem as a plain action that runs its buttonClick callback.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

private class PermissionItemButtonClickAction(private val item: PermissionItem) : () -> Unit {
    override operator fun invoke() {
        item.buttonClick()
    }
}
