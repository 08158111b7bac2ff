/*
 * Draws a three-line text placeholder: two full-width bars and a shorter bar of priceWidth, each
 * one line tall, pulsing between the theme's shimmer colours. One infinitely reversing transition
 * produces a single colour that all three bars share, so they fade together. The column adds no
 * padding or fixed size and leaves placement to the caller.
 */
package com.valsaro.commerce.presentation.components.shimmer

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommerceProductListPricingShimmer() {
    val isDarkTheme = isSystemInDarkTheme()
    // Remembered, so recomposition continues the running animation rather than resetting it; the
    // label only names it in tooling.
    val infiniteTransition = rememberInfiniteTransition(label = "transRow")
    val initialValue =
        if (isDarkTheme) TMOTheme.colorScheme.palette.darkShimmerStart else TMOTheme.colorScheme.palette.lightShimmerStart
    val targetValue =
        if (isDarkTheme) TMOTheme.colorScheme.palette.darkShimmerEnd else TMOTheme.colorScheme.palette.lightShimmerEnd
    // Uses the same 1000 ms linear, reversing animation as the default shimmer, a 2 s full cycle
    // from start to end and back.
    val color by infiniteTransition.animateColor(
        initialValue,
        targetValue,
        infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "rowColor",
    )
    // With a plain Modifier the column takes its constraints from the parent, and the fillMaxWidth
    // bars stretch it to the available width.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Height is lineHeight converted to Dp through the current LocalDensity.
        // align(Alignment.Start) repeats the column's alignment and has no visible effect on a
        // full-width bar.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                )
                .align(Alignment.Start),
        )
        // Gaps here use paddings.itemGap rather than the literals spacing the default shimmer
        // uses.
        Spacer(Modifier.size(LocalTWValues.current.paddings.itemGap))
        // Putting clip before fillMaxWidth gives the same result as the first bar's order, because
        // clip applies to the final measured size.
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .fillMaxWidth()
                .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                )
                .align(Alignment.Start),
        )
        Spacer(Modifier.size(LocalTWValues.current.paddings.itemGap))
        // The fixed priceWidth makes the last bar shorter, and align(Alignment.Start) keeps it on
        // the leading edge.
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .width(LocalTWValues.current.literals.priceWidth)
                .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                )
                .align(Alignment.Start),
        )

    }
}
