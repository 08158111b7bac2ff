/*
 * A shared singleton action that does nothing when invoked and returns Unit.
 */
package com.meldalio.tworld.connect.map

object TopOptionsNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
