/*
 * Forwards each invocation to the wrapped click callback without arguments.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

private class ListItemOnItemClick(
    private val onItemClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onItemClick()
    }
}
