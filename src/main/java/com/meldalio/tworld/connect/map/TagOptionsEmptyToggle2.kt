/*
 * A shared no-op (Boolean) -> Unit object; invoking it ignores its argument.
 */
package com.meldalio.tworld.connect.map

internal object TagOptionsEmptyToggle2 : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
    }
}
