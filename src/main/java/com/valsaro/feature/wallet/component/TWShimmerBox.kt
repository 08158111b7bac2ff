/*
 * Draws a rounded placeholder box whose background colour pulses between two grey shades. Two
 * infinite transitions, one for the main-box pair and one for the row pair, each fade linearly
 * over durationMillis and then reverse, and the when block picks which colour the box paints. Dark
 * theme swaps in darker pairs, and a box with isAnimated false paints the first colour of its pair
 * instead.
 */
package com.valsaro.feature.wallet.component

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
    shape: Shape = RoundedCornerShape(currentDimensions().cornerRadius),
    durationMillis: Int = 1000,
    isMainBox: Boolean = false,
    isAnimated: Boolean = true
) {
    // Read once and used for both animated pairs and the still colours, so all four choices follow
    // the same theme.
    val isDarkMode = isSystemInDarkTheme()
    val transition = rememberInfiniteTransition(label = "transDiscover")
    // Runs from initial to target over durationMillis and back with Reverse, so one full pulse at
    // the default 1000 takes 2000 ms.
    val boxColor by transition.animateColor(
        initialValue = if (isDarkMode) TMOTheme.colorScheme.grays.gray90 else TMOTheme.colorScheme.grays.gray30,
        targetValue = if (isDarkMode) TMOTheme.colorScheme.grays.gray80 else TMOTheme.colorScheme.grays.gray10,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ), label = "boxColor"
    )
    // A second transition with the same timing keeps the row shades pulsing in step with the
    // main-box shades.
    val rowTransition = rememberInfiniteTransition(label = "transRow")
    val rowColor by rowTransition.animateColor(
        initialValue = if (isDarkMode) TMOTheme.colorScheme.grays.gray80 else TMOTheme.colorScheme.grays.gray40,
        targetValue = if (isDarkMode) TMOTheme.colorScheme.grays.gray70 else TMOTheme.colorScheme.grays.gray30,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ), label = "rowColor"
    )
    Box(
        modifier = modifier
            .background(
                color = when {
                    // A still box keeps the first colour of its pair.
                    !isAnimated && isMainBox -> if (isDarkMode) TMOTheme.colorScheme.grays.gray90 else TMOTheme.colorScheme.grays.gray30
                    !isAnimated -> if (isDarkMode) TMOTheme.colorScheme.grays.gray80 else TMOTheme.colorScheme.grays.gray40
                    // The still cases are checked first, so a main box with isAnimated false never
                    // reaches the pulsing boxColor.
                    isMainBox -> boxColor
                    else -> rowColor
                },
                shape = shape
            )
    )
}
