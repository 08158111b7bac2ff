/*
 * A singleton no-argument action whose invoke returns without any effect.
 */
package com.meldalio.tworld.hsi.overview

internal object NoOpUnitActionFour : () -> Unit {
    override fun invoke() {
    }
}
