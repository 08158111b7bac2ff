/*
 * Singleton click handler that does nothing, for places where a callback is required.
 */
package com.meldalio.tworld.connect.map

object YouTitleModifierNoOp : () -> Unit {
    override fun invoke() {}
}
