/*
 * Runs the footer's entrance step as a suspend function: it slides the play button, then swaps
 * which footer elements are visible. Because animateTo suspends until the tween ends, the
 * visibility flags change only after the 1000 ms slide completes.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * The target is absolute, not relative: with a box width of 360 the button animates to (360, 0)
 * from wherever it currently sits.
 */
internal suspend fun runFooterEntranceAnimation(
    offsetPlayButtonAnim: Animatable<Offset, AnimationVector2D>,
    boxSize: MutableState<IntSize>,
    isSwipeInstructionVisible: MutableState<Boolean>,
    isFooterTextVisible: MutableState<Boolean>,
) {
    // Slides the play button horizontally by the footer box width.
    offsetPlayButtonAnim.animateTo(
        targetValue = Offset(boxSize.value.width.toFloat(), 0f),
        animationSpec = tween(1000),
    )
    // Reached only after animateTo returns normally; if the coroutine is cancelled mid-slide, both
    // flags keep their previous values.
    isSwipeInstructionVisible.value = true
    isFooterTextVisible.value = false
}
