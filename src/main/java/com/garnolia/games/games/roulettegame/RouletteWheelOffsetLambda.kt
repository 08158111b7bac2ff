/*
 * Turns the wheel offset Animatable into an IntOffset with x from f().e() and y from f().f();
 * toInt truncation means -0.5 becomes 0.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class RouletteWheelOffsetLambda(
    private val wheelOffsetAnimation: Animatable<Offset, AnimationVector2D>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(
            x = wheelOffsetAnimation.f().e().toInt(),
            y = wheelOffsetAnimation.f().f().toInt(),
        )
    }
}
