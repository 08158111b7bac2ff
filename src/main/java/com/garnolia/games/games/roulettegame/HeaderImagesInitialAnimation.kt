/*
 * Starts the header images' first motion: invoking launches a coroutine in the given scope that
 * animates the shared offset Animatable to (0, -60) over two seconds.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda holder for initial header image animation
 */
class HeaderImagesInitialAnimation(
    private val coroutineScope: CoroutineScope,
    private val headImageOffsetAnim: Animatable<Offset, AnimationVector2D>
) {
    operator fun invoke() {
        // invoke returns at once; the animation stops if this scope is cancelled or another
        // animateTo takes over the same Animatable.
        coroutineScope.launch {
            headImageOffsetAnim.animateTo(
                Offset(0f, -60f),
                tween(
                    durationMillis = 2000
                )
            )
        }
    }
}
