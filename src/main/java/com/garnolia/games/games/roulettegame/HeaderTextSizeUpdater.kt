/*
 * Callback that writes each reported size into the header text size state, so composables reading
 * that state recompose.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class HeaderTextSizeUpdater(private val headerTextSize: MutableState<IntSize>) :
    (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        headerTextSize.value = size
    }
}
