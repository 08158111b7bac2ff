/*
 * Maps the swipe-instruction Animatable to an IntOffset, reading x from f().e() and y from
 * f().f(); toInt truncates toward zero, so 7.8 yields 7.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class RouletteSwipeInstructionOffsetLambda(
    private val offsetSwipeInstructionAnim: Animatable<Offset, AnimationVector2D>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(
            x = offsetSwipeInstructionAnim.f().e().toInt(),
            y = offsetSwipeInstructionAnim.f().f().toInt(),
        )
    }
}
