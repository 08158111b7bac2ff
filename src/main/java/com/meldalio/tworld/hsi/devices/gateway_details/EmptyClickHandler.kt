/*
 * A single shared no-argument function object whose invoke does nothing.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

internal object EmptyClickHandler: () -> Unit {

    override operator fun invoke() {
    }
}
