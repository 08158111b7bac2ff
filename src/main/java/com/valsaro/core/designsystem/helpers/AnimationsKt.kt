package com.valsaro.core.designsystem.helpers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * When condition is false the result is disabledColor, whatever the fraction.
 */
internal fun pickColor(
    condition: Boolean, fraction: Float, startColor: Color, endColor: Color, disabledColor: Color,
): Color = if (condition) {
    lerp(startColor, endColor, fraction)
} else {
    disabledColor
}

/**
 * A hook that provides an animation to represent how a button is being pressed.
 * Connect the value of this animation to your UI element's transitions to create
 * a visual representation of how a button is being pressed.
 * @param interactionSource a [InteractionSource] representing pressFraction interactions.
 * This is used to determine when the above animation should start.
 * @param fadeInDuration Duration of the time it takes for the animation to go from 0 to 1 in millis.
 * @param fadeOutDuration Duration of the time it takes for the animation to go from 1 to 0 in millis.

 * @return float representing the current button press animation.
 */
@Composable
fun rememberPressAnimation(
    interactionSource: InteractionSource,
    fadeInDuration: Int = 450,
    fadeOutDuration: Int = 225
): Float {
    val finishSignalDeferred = remember {
        mutableStateOf(CompletableDeferred<Unit>())
    }
    val pressAnimationProgress = remember { Animatable(0f) }
    // This effect will launch a coroutine that listens to the interaction source.
    // In the case of a Press, we will start an animation to go from 0 to 1,
    // wait for the release event to come, then animate back down to 0.

    // The deferred is used to ensure the animation always finishes even if
    // it is started after the release event (animation will wait until finishSignal
    // is completed before continuing)
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Press) {
                // Each press gets a fresh deferred, so a release from an earlier press cannot end
                // this one early.
                finishSignalDeferred.value = CompletableDeferred()
                // Launched so collect keeps running; awaiting inline would block collection of the
                // release that completes the signal.
                launch {
                    pressAnimationProgress.animateTo(
                        1f,
                        animationSpec = tween(durationMillis = fadeInDuration)
                    )
                    // Reads the current deferred only after fade-in ends; if the release already
                    // arrived, fade-out starts at once.
                    finishSignalDeferred.value.await()
                    pressAnimationProgress.animateTo(
                        0f,
                        animationSpec = tween(durationMillis = fadeOutDuration)
                    )
                }

            } else {
                // Any non-press interaction completes the signal; completing an already completed
                // deferred has no effect.
                finishSignalDeferred.value.complete(Unit)
            }
        }
    }
    return pressAnimationProgress.value
}
