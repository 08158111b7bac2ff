/*
 * A shared callback that does nothing, for when no action applies.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

object SwapNoOp : () -> Unit {
    override fun invoke() {
        // No operation needed
    }
}
