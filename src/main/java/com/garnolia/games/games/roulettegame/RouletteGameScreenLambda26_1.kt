/*
 * Moves the wheel to (-targetX, -targetY) over 3000 ms with no start delay, suspending until the
 * tween finishes or is cancelled.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset

internal class RouletteGameScreenLambda26_1(
    private val wheelOffsetAnimation: Animatable<Offset, AnimationVector2D>,
    private val targetX: Float,
    private val targetY: Float
) {
    suspend fun invoke() {
        wheelOffsetAnimation.animateTo(Offset(-targetX, -targetY), tween(3000, 0))
    }
}
