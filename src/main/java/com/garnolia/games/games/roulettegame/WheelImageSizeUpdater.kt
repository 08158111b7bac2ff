/*
 * Callback that copies each reported size into the wheel image size state, replacing the previous
 * value.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class WheelImageSizeUpdater(private val wheelImageSize: MutableState<IntSize>) :
    (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        wheelImageSize.value = size
    }
}
