/*
 * A zero-argument action that does nothing and returns Unit.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

private object NoOpActionTwo : () -> Unit {
    override fun invoke() = Unit
}
