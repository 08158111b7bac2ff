/*
 * A stateless no-argument action whose invoke body is empty, so calls have no effect.
 */
package com.meldalio.tworld.hsi.overview

internal object NoOpUnitActionSix : () -> Unit {
    override fun invoke() {
    }
}
