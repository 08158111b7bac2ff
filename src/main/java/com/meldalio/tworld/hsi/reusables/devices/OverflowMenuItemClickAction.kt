/*
 * Handles an overflow menu selection by first closing the menu through its shared state, then
 * passing the chosen item id to the wrapped callback.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState

class OverflowMenuItemClickAction(
    private val onOverflowMenuItemClicked: (Int) -> Unit,
    private val isOverflowMenuOpen: MutableState<Boolean>
) : (Int) -> Unit {

    override fun invoke(id: Int) {
        isOverflowMenuOpen.value = false
        onOverflowMenuItemClicked(id)
    }

}
