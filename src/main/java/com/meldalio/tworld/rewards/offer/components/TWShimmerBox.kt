/*
 * Draws an empty placeholder box whose background colour pulses between two theme palette shades,
 * as a loading shimmer. Two infinite transitions run side by side: one animates the main-box
 * colour pair and one the row colour pair, and isMainBox picks which animated colour fills the
 * box. The system dark-theme flag chooses which palette pair each transition uses, and
 * durationMillis sets the length of one sweep.
 */
package com.meldalio.tworld.rewards.offer.components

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

/**
 * The box has no content, so its size comes only from the modifier passed in; the default shape
 * reads the current corner radius.
 */
@Composable
fun TWShimmerBox(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(currentDimensions().cornerRadius),
    durationMillis: Int = 1000,
    isMainBox: Boolean = false
) {
    val darkTheme = isSystemInDarkTheme()
    val infiniteTransition = rememberInfiniteTransition(label = "transDiscover")

    // With RepeatMode.Reverse the tween goes from the first colour to the second and then back, so
    // the default 1000 ms gives a 2000 ms full pulse.
    val animatedColorMainBox by infiniteTransition.animateColor(
        initialValue = if (darkTheme) TMOTheme.colorScheme.palette.darkStrong else TMOTheme.colorScheme.palette.lightMedium,
        targetValue = if (darkTheme) TMOTheme.colorScheme.palette.darkMedium else TMOTheme.colorScheme.palette.lightStrong,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ), label = "boxColor"
    )

    val infiniteTransitionRow = rememberInfiniteTransition(label = "transRow")

    val animatedColorRow by infiniteTransitionRow.animateColor(
        initialValue = if (darkTheme) TMOTheme.colorScheme.palette.darkMedium else TMOTheme.colorScheme.palette.lightSoft,
        targetValue = if (darkTheme) TMOTheme.colorScheme.palette.darkSoft else TMOTheme.colorScheme.palette.lightMedium,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ), label = "rowColor"
    )

    // Both transitions keep running whatever isMainBox is; only the chosen colour is drawn, within
    // the given shape.
    Box(
        modifier = modifier.background(
            if (isMainBox) animatedColorMainBox
            else animatedColorRow,
            shape
        )
    )
}
