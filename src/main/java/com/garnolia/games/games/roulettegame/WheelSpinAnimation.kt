/*
 * Sequences a spin: after timed delays it may show spinning text, then sets the wheel's target
 * scale and starts the wheel offset and pin animations concurrently in the given scope.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun runWheelSpinAnimation(
    scope: CoroutineScope,
    wheeScale: MutableFloatState,
    wheelScale: Float,
    targetWheelScale: Float,
    isSpinningTextVisible: MutableState<Boolean>,
    wheelOffsetAnimation: Animatable<Offset, AnimationVector2D>,
    targetX: Float,
    targetY: Float,
    pinOffsetAnimation: Animatable<Offset, AnimationVector2D>,
    showPin: MutableState<Boolean>
) {
    delay(400)

    // Show the spinning text once the wheel scale differs from wheelScale
    isSpinningTextVisible.value = isSpinningTextVisible.value || wheeScale.floatValue != wheelScale
    delay(800)

    isSpinningTextVisible.value = false
    // Reached 1200 ms after the call: the text hides and the scale jumps to its target in the same
    // step.
    wheeScale.floatValue = targetWheelScale

    // Both launches return immediately, so this function finishes without waiting for either
    // animation.
    scope.launch {
        animateWheelOffset(wheelOffsetAnimation, targetX, targetY)
    }

    scope.launch {
        animatePin(pinOffsetAnimation, showPin)
    }
}
