/*
 * Forwards each invocation unchanged to the wrapped onActionClick callback.
 */
package com.meldalio.tworld.connect.map.parentcontrol

internal class ShowSuccessSnackBarAction(private val onActionClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onActionClick()
    }
}
