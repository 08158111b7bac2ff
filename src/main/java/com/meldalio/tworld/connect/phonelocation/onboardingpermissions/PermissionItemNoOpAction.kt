/*
 * A zero-argument action that ignores the call and returns Unit.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

private object PermissionItemNoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
