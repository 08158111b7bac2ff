/*
 * Converts the play-button Animatable into an IntOffset, taking x from f().e() and y from f().f().
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class RoulettePlayButtonOffsetLambda(
    private val offsetPlayButtonAnim: Animatable<Offset, AnimationVector2D>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // toInt truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3; fractional pixels
        // are dropped, not rounded.
        return IntOffset(
            x = offsetPlayButtonAnim.f().e().toInt(),
            y = offsetPlayButtonAnim.f().f().toInt(),
        )
    }
}
