/*
 * A shared no-op () -> Unit object, usable wherever a callback is required.
 */
package com.meldalio.tworld.connect.map

internal object TagOptionsEmptyAction5 : () -> Unit {
    override fun invoke() {
    }
}
