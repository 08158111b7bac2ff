/*
 * A shared (Int) -> Unit object that ignores its argument and does nothing.
 */
package com.meldalio.tworld.hsi.overview

internal object NoOpIntCallbackEleven : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
