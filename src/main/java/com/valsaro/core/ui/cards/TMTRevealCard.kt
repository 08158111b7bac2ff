/*
 * Renders a card that flips around its vertical axis from pre-reveal to post-reveal content, with
 * an optional wiggle first. TMTRevealCard animates a flip angle toward -180 when reveal.isRevealed
 * is set. While the card is unrevealed, fully visible and not yet wiggled, it composes
 * WiggleAnimation, which steps a keyframe animation each frame and writes the angle into shared
 * state. Both angles add into one graphicsLayer rotation, and the flip angle alone picks which
 * side is drawn.
 */
package com.valsaro.core.ui.cards

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.valsaro.core.model.components.Reveal
import timber.log.Timber
import kotlin.math.abs

/**
 * Keyframe animation that wiggles the card content back and forth twice.
 * Reports the current rotation through onRotationUpdated and calls onFinished once the animation is over.
 */
@Composable
fun WiggleAnimation(onRotationUpdated: (Float) -> Unit, onFinished: () -> Unit) {
    val wiggleAnimation = remember {
        val animationSpec = keyframes {
            // Play time includes the 1000 ms delay, so the angle stays 0 for the first second,
            // then swings to +5 and -5 twice, resting at 0 from 1000 to 2000.
            durationMillis = 2 * 1500
            delayMillis = 1000
            0f at 0
            5f at 250
            0f at 500
            -5f at 750
            0f at 1000
            0f at 2000
            5f at 2250
            0f at 2500
            -5f at 2750
            0f at 3000
        }
        // Start and target are both 0, so the keyframes alone set the angle.
        TargetBasedAnimation(
            animationSpec = animationSpec,
            typeConverter = Float.VectorConverter,
            initialValue = 0f,
            targetValue = 0f
        )
    }

    var playTime by remember { mutableLongStateOf(0L) }

    // Keyed on the remembered animation, so it runs once while composed; leaving composition
    // cancels it before onFinished.
    LaunchedEffect(wiggleAnimation) {
        // Measuring from the first frame makes playTime start near 0.
        val startTime = withFrameNanos { it }
        do {
            playTime = withFrameNanos { it } - startTime
            onRotationUpdated(wiggleAnimation.getValueFromNanos(playTime))
        } while (playTime <= wiggleAnimation.durationNanos)
        onFinished()
    }
}

@Composable
fun TMTRevealCard(
    reveal: Reveal,
    onLinkClick: (path: String, pathType: String, pathTarget: String) -> Unit,
    onClickPreReveal: () -> Unit = {},
    onClickPostReveal: () -> Unit = {}
) {

    // At -180 the card shows its back, and the easing slows the last part of the turn.
    val targetFlipRotation = if (reveal.isRevealed) -180f else 0f

    val flipRotation by animateFloatAsState(
        targetValue = targetFlipRotation,
        animationSpec = tween(
            durationMillis = 1000,
            easing = FastOutSlowInEasing
        )
    )

    Timber.d("Flip rotation %s", flipRotation)

    var wiggleRotation by remember { mutableFloatStateOf(value = 0f) }
    if (!reveal.isRevealed && reveal.isFullyVisible && !reveal.isWiggled) {
        WiggleAnimation(
            onFinished = { reveal.isWiggled = true },
            onRotationUpdated = { wiggleRotation = it }
        )
    }

    Box(
        modifier = Modifier.graphicsLayer {
            // Adding the wiggle angle lets it ride on top of the current flip angle.
            rotationY = wiggleRotation + flipRotation

            // Scaling by density keeps perspective similar across screen densities.
            cameraDistance = 12f * density
        },
        contentAlignment = Alignment.Center
    ) {
        // Past 90 degrees the back side is visible, so the post-reveal content is shown mirrored back
        if (abs(flipRotation) <= 90f) {
            TMTAssetFullCard(
                assetFull = reveal.preReveal.copy(location = reveal.location),
                onLinkClick = onLinkClick,
                onAssetFullCardClick = onClickPreReveal
            )
        } else {
            Box(
                modifier = Modifier.graphicsLayer {
                    // Adds 180 so that at a flip of -180 the net turn is 0 and the back content
                    // reads unmirrored.
                    rotationY = 180f
                },
                contentAlignment = Alignment.Center
            ) {
                TMTAssetFullCard(
                    assetFull = reveal.postReveal.copy(location = reveal.location),
                    onLinkClick = onLinkClick,
                    onAssetFullCardClick = onClickPostReveal
                )
            }
        }
    }
}
