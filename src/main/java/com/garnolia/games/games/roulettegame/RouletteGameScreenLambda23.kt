/*
 * Moves the hand in two suspending stages. The first is a one-second tween to a point left of the
 * wheel. The second is an endless 800 ms bob toward y = -30 and back.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

internal class RouletteGameScreenLambda23(
    private val handOffsetAnimation: Animatable<Offset, AnimationVector2D>,
    private val calculateYTarget: Float,
    private val wheelImageSize: MutableState<IntSize>
) {
    suspend fun invoke() {
        // With a 400 px wide wheel, handX is 20, so the hand sits at x = -20 in both stages.
        val handX = 0.05f * wheelImageSize.value.width
        // For height 800 and calculateYTarget 100, y is 800 / 4 - 100 = 100.
        handOffsetAnimation.animateTo(
            Offset(-handX, wheelImageSize.value.height / 4.0f - calculateYTarget),
            tween(1000)
        )
        // Bobs the hand up and down until cancelled.
        handOffsetAnimation.animateTo(
            Offset(-handX, -30.0f),
            infiniteRepeatable(tween(800), RepeatMode.Reverse)
        )
    }
}
