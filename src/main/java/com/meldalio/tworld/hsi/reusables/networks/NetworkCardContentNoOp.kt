/*
 * Singleton callback that does nothing when invoked.
 */
package com.meldalio.tworld.hsi.reusables.networks

internal object NetworkCardContentNoOp : () -> Unit {
    override fun invoke() {
    }
}
