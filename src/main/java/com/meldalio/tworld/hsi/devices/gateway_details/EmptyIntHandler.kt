/*
 * A single shared Int-taking function object whose invoke ignores its argument and does nothing.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

internal object EmptyIntHandler: (Int) -> Unit {

    override operator fun invoke(value: Int) {
    }
}
