/*
 * A shared callback that takes a pair of strings and ignores it entirely.
 */
package com.meldalio.tworld.hsi.overview

internal object NoOpPairCallback : (Pair<String, String>) -> Unit {
    override fun invoke(p1: Pair<String, String>) {
    }
}
