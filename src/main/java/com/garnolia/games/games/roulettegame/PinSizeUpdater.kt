/*
 * Copies each reported pin size into shared state, overwriting the previous size.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class PinSizeUpdater(
    private val pinSize: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        pinSize.value = size
    }
}
