/*
 * Stores each measured size it receives into the shared box size state, replacing the previous
 * value.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class BoxSizeUpdater(private val boxSize: MutableState<IntSize>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        boxSize.value = size
    }
}
