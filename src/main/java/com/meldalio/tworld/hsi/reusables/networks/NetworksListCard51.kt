/*
 * Writes true to the shared open-bottom-sheet state when invoked; it is the counterpart of
 * NetworksListCard31.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.MutableState

class NetworksListCard51(
    private val openBottomSheetState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openBottomSheetState.value = true
    }
}
