package com.garnolia.games.games.bricksbreak

import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

internal class BricksTapAnimation1(
    private val imageSize: Ref.LongRef
) : (IntSize) -> Unit {
    /**
     * Stores the measured size so the offset lambda can centre the image on later reads.
     */
    override fun invoke(size: IntSize) {
        // Packed like IntSize: width in the high 32 bits, height in the low 32 bits
        imageSize.element = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
    }
}
