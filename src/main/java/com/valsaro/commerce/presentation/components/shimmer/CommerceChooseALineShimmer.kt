/*
 * Draws a loading placeholder for a selectable card: a bordered full-width row holding an
 * unselected radio icon, a square block and two text-like bars, with spacing below. One infinite
 * transition animates a single color back and forth between a start and an end shimmer color. The
 * light or dark pair of colors is picked from the system dark-mode setting. All three placeholder
 * blocks read that same animated color, so they pulse together. Sizes, paddings, border and corner
 * radius come from the LocalTWValues and LocalTWTheme composition locals.
 */
package com.valsaro.commerce.presentation.components.shimmer

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioButtonIcon
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun CommerceChooseALineShimmer() {
    val isDarkTheme = isSystemInDarkTheme()
    val infiniteTransition = rememberInfiniteTransition(label = "transRow")
    val initialColor =
        if (isDarkTheme) TMOTheme.colorScheme.shimmer.darkStart else TMOTheme.colorScheme.shimmer.lightStart
    val endColor = if (isDarkTheme) TMOTheme.colorScheme.shimmer.darkEnd else TMOTheme.colorScheme.shimmer.lightEnd
    // With a 1000 ms linear tween and Reverse mode, the color moves from start to end in one
    // second and back in the next, so one full pulse takes two seconds. The color is read during
    // composition, so this function recomposes on each animation frame.
    val color by infiniteTransition.animateColor(
        initialValue = initialColor,
        targetValue = endColor,
        animationSpec =
        infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "rowColor",
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // The border goes on the outer row, which fills the width. The border's rounded shape uses
        // the same corner radius as the placeholder blocks.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
                .border(
                    width = LocalTWValues.current.dimensions.borderWidth,
                    color = LocalTWTheme.current.currentColours.card.borderColor,
                    shape = RoundedCornerShape(LocalTWValues.current.dimensions.cornerRadius)
                )
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(LocalTWValues.current.dimensions.contentPadding)
            ) {
                // The radio icon is passed selected = false and enabled = false, so it never
                // reacts to input here.
                TMORadioButtonIcon(
                    selected = false,
                    enabled = false
                )
                // A square of iconSize on each side. The padding comes before the size, so
                // cornerRadius serves as both the outer margin and the corner rounding. Clip and
                // background use the same shape so their corners match.
                Box(
                    modifier = Modifier.padding(LocalTWValues.current.dimensions.cornerRadius).clip(
                        RoundedCornerShape(LocalTWValues.current.dimensions.cornerRadius)
                    ).width(LocalTWValues.current.dimensions.iconSize)
                        .height(LocalTWValues.current.dimensions.iconSize)
                        .background(
                            color = color,
                            shape = RoundedCornerShape(LocalTWValues.current.dimensions.cornerRadius)
                        )
                )
                Spacer(Modifier.width(LocalTWValues.current.spacings.itemSpacing))
                // The first bar uses fillMaxWidth, so it takes all width the row has left. The
                // second bar has the fixed shortLineWidth. Together they look like a long line
                // followed by a short one.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth().clip(
                            RoundedCornerShape(LocalTWValues.current.dimensions.cornerRadius)
                        ).height(LocalTWValues.current.dimensions.lineHeight)
                            .background(
                                color = color,
                                shape = RoundedCornerShape(LocalTWValues.current.dimensions.cornerRadius)
                            )
                    )
                    Spacer(Modifier.height(LocalTWValues.current.spacings.itemSpacing))
                    Box(
                        modifier = Modifier.clip(
                            RoundedCornerShape(LocalTWValues.current.dimensions.cornerRadius)
                        ).width(LocalTWValues.current.dimensions.shortLineWidth)
                            .height(LocalTWValues.current.dimensions.lineHeight)
                            .background(
                                color = color,
                                shape = RoundedCornerShape(LocalTWValues.current.dimensions.cornerRadius)
                            )
                    )
                }
            }
        }
        // This spacer sits below the bordered row, inside the outer column, so the component
        // reserves bottomSpacing under the card.
        Spacer(Modifier.height(LocalTWValues.current.dimensions.bottomSpacing))
    }
}

/**
 * Renders the component on its own, without any surrounding theme or provider.
 */
@Preview
@Composable
private fun CommerceChooseALineShimmerPreview() {
    CommerceChooseALineShimmer()
}
