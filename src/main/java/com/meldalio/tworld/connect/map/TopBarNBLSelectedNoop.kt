/*
 * Singleton callback that does nothing when invoked, usable as a placeholder handler.
 */
package com.meldalio.tworld.connect.map

internal object TopBarNBLSelectedNoop : () -> Unit {
    override fun invoke() {}
}
