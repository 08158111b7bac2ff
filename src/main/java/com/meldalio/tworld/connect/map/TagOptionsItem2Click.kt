/*
 * Click handler for the second tag-options row; invoking it does nothing.
 */
package com.meldalio.tworld.connect.map

internal object TagOptionsItem2Click : () -> Unit {
    override fun invoke() {
    }
}
