/*
 * Turns the current value of the pin's 2D offset animation into an integer pixel offset, in the
 * form an offset lambda that takes a Density expects.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class PinOffsetConverter(
    private val pinOffsetAnimation: Animatable<Offset, AnimationVector2D>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val offset = pinOffsetAnimation.value
        // toInt truncates toward zero, so (12.7, -3.9) becomes IntOffset(12, -3); density is not
        // used.
        return IntOffset(
            offset.x.toInt(),
            offset.y.toInt()
        )
    }
}
