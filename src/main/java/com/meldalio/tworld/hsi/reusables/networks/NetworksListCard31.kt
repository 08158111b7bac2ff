/*
 * Writes false to the shared open-bottom-sheet state when invoked, and composables that read it
 * recompose.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.MutableState

class NetworksListCard31(
    private val openBottomSheetState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openBottomSheetState.value = false
    }
}
