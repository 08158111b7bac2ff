/*
 * Slides the wheel up by calculateYTarget over 1000 ms with x at 0, suspending until the tween
 * ends or is cancelled.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset

internal class RouletteGameScreenLambda24(private val wheelOffsetAnimation: Animatable<Offset, AnimationVector2D>, private val calculateYTarget: Float) {
    suspend fun invoke() {
        wheelOffsetAnimation.animateTo(Offset(0.0f, -calculateYTarget), tween(1000))
    }
}
