/*
 * Draws an empty placeholder box whose fill pulses between the theme's shimmer start and end
 * colors, using the dark or light pair according to the system theme. Two infinite transitions run
 * the same linear, reversing animation in opposite directions, and isMainBox chooses which of the
 * two colors fills the shape.
 */
package com.meldalio.tworld.inappmessages.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TWShimmerBox(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(
        currentDimensions().cornerRadius
    ),
    durationMillis: Int = 1000,
    isMainBox: Boolean = false
) {
    val isDarkTheme = isSystemInDarkTheme()
    val transition = rememberInfiniteTransition(label = "transDiscover")
    // With RepeatMode.Reverse and the default 1000 ms, this color goes from start to end in 1000
    // ms and back in another 1000 ms, so one full cycle takes 2000 ms.
    val color by transition.animateColor(
        initialValue = if (isDarkTheme) {
            TMOTheme.colorScheme.shimmer.darkStart
        } else {
            TMOTheme.colorScheme.shimmer.lightStart
        },
        targetValue = if (isDarkTheme) {
            TMOTheme.colorScheme.shimmer.darkEnd
        } else {
            TMOTheme.colorScheme.shimmer.lightEnd
        },
        animationSpec = infiniteRepeatable(
            tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "boxColor"
    )

    // This uses the same spec with start and end swapped. At 0 ms it shows the end color while the
    // main color shows the start, and at 500 ms both are at the midpoint.
    val rowTransition = rememberInfiniteTransition(label = "transRow")
    val rowColor by rowTransition.animateColor(
        initialValue = if (isDarkTheme) {
            TMOTheme.colorScheme.shimmer.darkEnd
        } else {
            TMOTheme.colorScheme.shimmer.lightEnd
        },
        targetValue = if (isDarkTheme) {
            TMOTheme.colorScheme.shimmer.darkStart
        } else {
            TMOTheme.colorScheme.shimmer.lightStart
        },
        animationSpec = infiniteRepeatable(
            tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "rowColor"
    )

    // The box has no content, so its size comes only from the caller's modifier.
    Box(
        modifier = modifier.background(
            if (isMainBox) color else rowColor,
            shape
        )
    )
}
