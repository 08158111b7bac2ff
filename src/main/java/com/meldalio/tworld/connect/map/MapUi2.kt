/*
 * Callback object that does nothing when invoked, for places that need a no-op.
 */
package com.meldalio.tworld.connect.map

internal object MapUi2 : () -> Unit {
    override fun invoke() = Unit
}
