/*
 * Click handler for the first tag-options row; invoking it does nothing.
 */
package com.meldalio.tworld.connect.map

internal object TagOptionsItem1Click : () -> Unit {
    override fun invoke() {
    }
}
