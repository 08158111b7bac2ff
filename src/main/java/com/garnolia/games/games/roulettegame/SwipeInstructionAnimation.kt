/*
 * Suspend routine that logs a play interaction, slides the swipe hint left by the box width over
 * one second, hides it, and then waits one more second before returning.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.garnolia.games.analytics.logGamePlayInteraction
import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.delay

internal suspend fun swipeInstructionAnimation(
    gameViewModel: GameViewModel,
    offsetSwipeInstructionAnim: Animatable<Offset, AnimationVector2D>,
    boxSize: MutableState<IntSize>, isSwipeInstructionVisible: MutableState<Boolean>
) {
    gameViewModel.logGamePlayInteraction()
    // The target x is minus the box width, so a 300 px box ends at (-300, 0); animateTo suspends
    // until the slide ends.
    offsetSwipeInstructionAnim.animateTo(
        Offset(
            -(boxSize.value.width.toFloat()), 0f
        ), animationSpec = tween(durationMillis = 1000, delayMillis = 0)
    )

    isSwipeInstructionVisible.value =
        false

    // The caller resumes only after this extra second.
    delay(1000)
}
