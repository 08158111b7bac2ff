/*
 * Writes each measured IntSize into the shared boxSize state, so readers such as
 * runFooterEntranceAnimation see the latest width.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class RouletteBoxSizeLambda(
    private val boxSize: MutableState<IntSize>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        boxSize.value = size
    }
}
