/*
 * A shared no-op for places that need a () -> Unit.
 */
package com.meldalio.tworld.connect.map

private object MapUIEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
