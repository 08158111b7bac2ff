/*
 * Callable that closes an overflow menu by setting the shared Compose state it holds to false.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState

class CloseOverflowMenuAction(
    private val isOverflowMenuOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isOverflowMenuOpen.value = false
    }

}
