/*
 * Behaves the same as EmptyIntHandler but is a separate object, so the two are not equal by
 * reference.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

internal object EmptyIntHandler2: (Int) -> Unit {

    override operator fun invoke(value: Int) {
    }
}
