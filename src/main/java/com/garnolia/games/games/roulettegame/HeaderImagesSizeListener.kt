package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * Lambda holder for updating both box size and state
 */
class HeaderImagesSizeListener(
    private val boxSize: (IntSize) -> Unit,
    private val boxSizeState: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // The callback runs before the state write, so if it throws the state keeps the old size.
        boxSize(size)
        boxSizeState.value = size
    }
}
