package com.meldalio.tworld.metab.settings.debugConfiguration

/**
 * Forwards the selected index p1 unchanged to onItemSelected.
 */
private class ListItemOnItemSelected(
    private val onItemSelected: (Int) -> Unit,
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        onItemSelected(p1)
    }
}
