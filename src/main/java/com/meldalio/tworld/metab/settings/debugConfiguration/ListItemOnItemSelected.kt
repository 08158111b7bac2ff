package com.meldalio.tworld.metab.settings.debugConfiguration

/**
 * Forwards the selected index unchanged to onItemSelected.
 */
private class ListItemOnItemSelected(
    private val onItemSelected: (Int) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onItemSelected(index)
    }
}
