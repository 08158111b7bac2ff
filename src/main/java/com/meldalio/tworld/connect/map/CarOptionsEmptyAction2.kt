/*
 * Shared singleton callback; calling it has no effect and keeps no state.
 */
package com.meldalio.tworld.connect.map

private object CarOptionsEmptyAction2 : () -> Unit {
    override fun invoke() {}
}
