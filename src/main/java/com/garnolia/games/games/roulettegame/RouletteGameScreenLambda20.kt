/*
 * Turns the hand animation's current Offset into a whole-pixel IntOffset on every call, so the
 * returned position follows the animation; the Density argument is not used.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

// Places the hand at the current value of its offset animation.
internal class RouletteGameScreenLambda20(private val handOffsetAnimation: Animatable<Offset, AnimationVector2D>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // toInt truncates toward zero, so an offset of (-20.7, 99.9) gives IntOffset(-20, 99).
        return IntOffset(handOffsetAnimation.value.x.toInt(), handOffsetAnimation.value.y.toInt())
    }
}
