/*
 * Draws a two-sided card that turns over around its vertical axis once the Reveal reports it is
 * revealed, with the pre-reveal asset on the front and the post-reveal asset on the back. While
 * the card is unrevealed and fully visible, WiggleAnimation drives a keyframed tilt frame by frame
 * and reports each angle through a callback into local state. The card's graphics layer combines
 * that tilt with the flip angle. The face that is drawn depends on the current flip angle, so the
 * faces swap halfway through the turn. Both faces receive the reveal's location.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.model.components.Reveal
import kotlin.math.abs

@Composable
fun TWRevealCard(
    reveal: Reveal,
    onLinkClick: (url: String?, text: String?, type: String?) -> Unit,
    onClickPreReveal: () -> Unit = {},
    onClickPostReveal: () -> Unit = {},
) {
    // Each change of isRevealed animates between 0 and -180 degrees over one second, and setting
    // it back to false turns the card back the same way.
    val flipRotation by animateFloatAsState(
        targetValue = if (reveal.isRevealed) -180f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
        label = "flip_rotation"
    )

    // Add "Wiggle" effect while the unrevealed reveal card is fully visible
    var wiggleRotation by remember { mutableFloatStateOf(0f) }

    // When either condition turns false, WiggleAnimation leaves composition, which cancels its
    // effect and resets the tilt to zero.
    if (!reveal.isRevealed && reveal.isFullyVisible) {
        WiggleAnimation { wiggleRotation = it }
    }

    val flipContentModifier =
        Modifier
            .focusable()
            .semantics(mergeDescendants = false) {
                isTraversalGroup = true
                AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK
            }

    Box(
        modifier = flipContentModifier.graphicsLayer {
            // The wiggle tilts the card in the screen plane while the flip turns it over.
            rotationZ = wiggleRotation
            rotationY = flipRotation
            // graphicsLayer takes camera distance in pixels, so scaling by density keeps the
            // perspective depth the same across screen densities.
            cameraDistance = 12f * density
        }
    ) {
        // The front face stays drawn while the angle is within 90 degrees. For example, at -120
        // degrees partway through the flip, the back face is drawn because the front would be
        // facing away.
        if (abs(flipRotation) <= 90f) {
            TWAssetFullCard(
                assetFull = reveal.preReveal.copy(location = reveal.location),
                onLinkClick = onLinkClick,
                onAssetFullCardClick = onClickPreReveal,
            )
        } else {
            // The back face is counter-rotated so its content is not shown mirrored
            Box(
                modifier = Modifier
                    .focusable()
                    .graphicsLayer {
                        rotationY = 180f
                    }
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                        AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK
                    },
            ) {
                TWAssetFullCard(
                    assetFull = reveal.postReveal.copy(location = reveal.location),
                    onLinkClick = onLinkClick,
                    onAssetFullCardClick = onClickPostReveal
                )
            }
        }
    }
}

@Composable
fun WiggleAnimation(onRotationUpdated: (Float) -> Unit) {
    // After a one second delay, the card wiggles by +/-5 degrees twice,
    // with a one second pause between both wiggles.
    val animation =
        remember {
            // Start and target are both zero, so every visible value comes from the keyframes.
            // durationNanos includes the one-second delay, so one run lasts four seconds.
            TargetBasedAnimation(
                animationSpec = keyframes {
                    durationMillis = 3000
                    delayMillis = 1000
                    0f at 0
                    5f at 250
                    0f at 500
                    -5f at 750
                    0f at 1000
                    0f at 2000 // pause
                    5f at 2250
                    0f at 2500
                    -5f at 2750
                    0f at 3000
                },
                typeConverter = Float.Companion.VectorConverter,
                initialValue = 0f,
                targetValue = 0f
            )
        }

    var playTime by remember { mutableLongStateOf(0L) }

    LaunchedEffect(animation) {
        try {
            // The first frame gives the baseline, so playTime is measured from the moment the
            // effect starts rather than from the clock's origin.
            val startTime = withFrameNanos { it }

            // The loop stops on the first frame after four seconds have passed, which plays the
            // wiggle only once.
            do {
                val frameTime = withFrameNanos { it }
                playTime = frameTime - startTime
                onRotationUpdated(animation.getValueFromNanos(playTime))
            } while (playTime <= animation.durationNanos)
        } finally {
            // The finally block also runs when the effect is cancelled partway through, so the
            // card never stays tilted.
            onRotationUpdated(0f)
        }
    }
}
