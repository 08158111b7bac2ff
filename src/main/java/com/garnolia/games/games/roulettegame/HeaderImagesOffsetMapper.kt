/*
 * Turns the shared header offset Animatable's current value into an IntOffset each time it is
 * invoked; the Density argument is ignored.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Lambda holder for density-based offset calculation
 */
class HeaderImagesOffsetMapper(
    private val headImageOffsetAnim: Animatable<Offset, AnimationVector2D>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // toInt truncates toward zero, so (-12.8, -59.6) becomes (-12, -59).
        return IntOffset(
            headImageOffsetAnim.value.x.toInt(),
            headImageOffsetAnim.value.y.toInt()
        )
    }
}
