/*
 * Waits 600 ms, shows the pin, then animates its offset to the origin over 800 ms with the easing
 * EasingKt.d.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay

internal class RouletteGameScreenLambda26_2(
    private val pinOffsetAnimation: Animatable<Offset, AnimationVector2D>,
    private val showPin: MutableState<Boolean>
) {
    suspend fun invoke() {
        delay(600L)
        // Set before animateTo, so the pin appears at its starting offset; if the coroutine is
        // cancelled during the delay, the pin stays hidden.
        showPin.value = true
        pinOffsetAnimation.animateTo(Offset(0.0f, 0.0f), tween(800, 0, EasingKt.d))
    }
}
