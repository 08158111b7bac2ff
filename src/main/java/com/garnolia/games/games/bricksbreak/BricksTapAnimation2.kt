/*
 * Computes the top-left offset for the tap animation image by unpacking the stored size, whose low
 * half is sign-extended by the shift pair. For example, a tap at (300.7, 500) with a 100×60 image
 * gives (250, 470), because each coordinate is truncated before the subtraction.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Ref

internal class BricksTapAnimation2(
    private val offsetX: Float,
    private val imageSize: Ref.LongRef,
    private val offsetY: Float
) : (Density) -> IntOffset {
    // Centres the packed image size on the tap point
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            offsetX.toInt() - imageSize.element.shr(32).toInt() / 2,
            offsetY.toInt() - imageSize.element.shl(32).shr(32).toInt() / 2
        )
}
