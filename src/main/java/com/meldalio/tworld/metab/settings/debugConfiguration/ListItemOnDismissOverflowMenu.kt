/*
 * Function object that calls the wrapped dismiss callback every time it is invoked.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

private class ListItemOnDismissOverflowMenu(
    private val onDismissOverflowMenu: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onDismissOverflowMenu()
    }
}
