/*
 * Moves the header images left by animating the shared offset Animatable toward a target derived
 * from the box size last stored in boxSizeState.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * Lambda holder for sized header image animation
 */
class HeaderImagesSizedAnimation(
    private val headImageOffsetAnim: Animatable<Offset, AnimationVector2D>,
    private val boxSizeState: MutableState<IntSize>
) {
    suspend operator fun invoke() {
        // Reads the width at call time: a width of 300 gives (-600, -60), and a size still at zero
        // gives x 0.
        val offset = Offset(
            -boxSizeState.value.width.toFloat() * 2f,
            -60f
        )
        // Suspends until the one-second tween ends.
        headImageOffsetAnim.animateTo(
            offset,
            tween(
                durationMillis = 1000
            )
        )
    }
}
