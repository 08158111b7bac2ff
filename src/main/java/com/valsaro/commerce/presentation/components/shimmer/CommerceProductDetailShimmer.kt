/*
 * Draws a loading placeholder for a product detail screen: a fixed header band with two bars, then
 * a scrolling body of bars, a centered block, four dots, a divider, a heading bar and a grid of
 * identical cards, each holding a circle and a bar. One infinite transition drives a single color,
 * rowColor, which almost every placeholder shape shares, so they pulse together. The pulse
 * endpoints come from TMOTheme and are picked by the system dark-mode setting. Backgrounds,
 * surfaces, dot color and all sizes are read from the LocalTWTheme and LocalTWValues composition
 * locals.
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.RectangleShape

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.commerce.presentation.components.CommerceCustomColumnGridList
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Takes no parameters and fills all the space its parent gives it, so it can stand in for a detail
 * screen while that screen's content is pending.
 */
@Composable
fun CommerceProductDetailShimmer() {

    // Chooses the dark or light shimmer pair by the system setting rather than by LocalTWTheme, so
    // the pulse colors can follow a different mode than the backgrounds around them.
    val isDarkModeEnabled = isSystemInDarkTheme()

    // Remembered across recompositions, so the animation keeps running instead of restarting each
    // time the layout recomposes.
    val infiniteTransition = rememberInfiniteTransition("transRow")

    // Moves from start to end in 1000 ms at constant speed and then back again, so one full
    // start-end-start cycle takes 2000 ms; every shape reading rowColor redraws in step.
    val rowColor by infiniteTransition.animateColor(
        initialValue = if (isDarkModeEnabled) TMOTheme.colorScheme.shimmer.darkStart else TMOTheme.colorScheme.shimmer.lightStart,
        targetValue = if (isDarkModeEnabled) TMOTheme.colorScheme.shimmer.darkEnd else TMOTheme.colorScheme.shimmer.lightEnd,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = "rowColor"
    )
    // This is the plain Modifier under another name; each use below starts its own chain, because
    // chaining returns a new modifier and leaves this one unchanged.
    val componentModifier = Modifier
    // The outer container paints the page background over the full size and stacks the fixed
    // header above the scrolling body.
    Column(
        modifier = componentModifier
            .fillMaxSize()
            .background(
                LocalTWTheme.current
                    .currentColours()
                    .backgrounds
                    .backgroundColor
            ),
    ) {
        // The header band sits on the section surface and outside the LazyColumn, so it stays in
        // place while the body scrolls.
        Column(
            modifier = componentModifier
                .background(
                    LocalTWTheme.current.currentColours().surfaces.section,
                    RectangleShape
                )
                .padding(
                    horizontal = LocalTWValues.current.literals.paddingHorizontal,
                    vertical = LocalTWValues.current.literals.lineHeightLarge
                )
        ) {
            // A full-width title bar, followed by a shorter lineWidthShort bar; both are
            // lineHeightLarge tall.
            Box(
                modifier = componentModifier
                    .fillMaxWidth(1f)
                    .height(LocalTWValues.current.literals.lineHeightLarge)
                    .background(color = rowColor)
            )
            // Spacers read TWValues.Default, so a LocalTWValues override changes the block sizes
            // but not these gaps.
            Spacer(
                modifier = componentModifier.size(TWValues.Default.literals.spaceSmall)
            )
            Box(
                modifier = componentModifier
                    .width(LocalTWValues.current.literals.lineWidthShort)
                    .height(LocalTWValues.current.literals.lineHeightLarge)
                    .background(color = rowColor)
            )
        }
        // weight(1f, fill = false) lets the list take at most the height left below the header,
        // but lets it shrink to its content when that content is shorter.
        LazyColumn(
            modifier = componentModifier
                .padding(LocalTWValues.current.literals.spaceLarge)
                .weight(1f, fill = false)
        ) {
            // Everything sits in one item, so the whole body scrolls as a single block.
            item {
                // Heights in this section turn lineHeightSmall and lineHeightMedium into Dp with
                // the current density, whereas the header bars pass their literal straight to
                // height.
                Box(
                    modifier = componentModifier
                        .width(LocalTWValues.current.literals.lineWidthShort)
                        .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeightSmall.toDp() })
                        .background(color = rowColor)
                )
                Spacer(
                    modifier = componentModifier.size(TWValues.Default.literals.spaceSmall)
                )
                // Two medium-height bars, one full width and one lineWidthMedium wide, form a
                // ragged two-line block.
                Box(
                    modifier = componentModifier
                        .fillMaxWidth(1f)
                        .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeightMedium.toDp() })
                        .background(color = rowColor)
                )

                Spacer(
                    modifier = componentModifier.size(TWValues.Default.literals.spaceSmall)
                )
                Box(
                    modifier = componentModifier
                        .width(LocalTWValues.current.literals.lineWidthMedium)
                        .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeightMedium.toDp() })
                        .background(color = rowColor)
                )
                Spacer(
                    modifier = componentModifier.size(TWValues.Default.literals.spaceLarge)
                )
                // A blockWidth by blockHeight block; the Row exists only to center it
                // horizontally.
                Row(
                    modifier = componentModifier
                        .fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Box(
                        modifier = componentModifier
                            .width(LocalTWValues.current.literals.blockWidth)
                            .height(LocalTWValues.current.literals.blockHeight)
                            .background(color = rowColor)
                    )
                }
                Spacer(
                    modifier = componentModifier.size(TWValues.Default.literals.spaceLarge)
                )
                // The outer Row centers the dot group, and the inner Row spaces the dots by
                // dotSize, so each gap is as wide as one dot.
                Row(
                    modifier = componentModifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Row(
                        modifier = componentModifier,
                        horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.literals.dotSize)
                    ) {
                        // The four dots use the pagination indicator color instead of rowColor, so
                        // they stay still while the rest pulses.
                        repeat(4) {
                            Box(
                                modifier = componentModifier.size(LocalTWValues.current.literals.dotSize)
                                    .background(LocalTWTheme.current.currentColours().pagination.indicatorColor)
                            )
                        }
                    }
                }
                Spacer(
                    modifier = componentModifier.size(TWValues.Default.literals.spaceLarge)
                )
                // The divider spans the full width between the two large spacers.
                TWDivider(modifier = componentModifier.fillMaxWidth(1f))
                Spacer(
                    modifier = componentModifier.size(TWValues.Default.literals.spaceLarge)
                )
                // A heading bar, lineWidthShort wide and lineHeightLarge tall, placed above the
                // card grid.
                Box(
                    modifier = componentModifier
                        .width(LocalTWValues.current.literals.lineWidthShort)
                        .height(LocalTWValues.current.literals.lineHeightLarge)
                        .background(rowColor)
                )
                Spacer(
                    modifier = componentModifier.size(TWValues.Default.literals.spaceMedium)
                )
                // Both lambda parameters are ignored, so every cell gets the same placeholder
                // card; the card's weight(1f) depends on the scope this lambda is called in.
                CommerceCustomColumnGridList(
                    Modifier,
                    6,
                    2
                ) { _, _ ->
                    TWCard(
                        modifier = Modifier.fillMaxHeight(1f).weight(1f),
                        shape = LocalTWValues.current.shapes.card,
                        content = {
                            Column(
                                modifier = componentModifier
                                    .padding(LocalTWValues.current.paddings.cardContent)
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // An iconSize square drawn as a circle, because its background is
                                // given CircleShape.
                                Box(
                                    modifier = componentModifier
                                        .width(LocalTWValues.current.literals.iconSize)
                                        .height(LocalTWValues.current.literals.iconSize)
                                        .background(rowColor, CircleShape)
                                )
                                // This gap uses the card item spacing from LocalTWValues, unlike
                                // the page-level spacers, which read TWValues.Default.
                                Spacer(
                                    modifier = componentModifier.size(LocalTWValues.current.paddings.cardItemSpacing)
                                )
                                // A small-height bar that spans the card's content width inside
                                // the cardContent padding.
                                Box(
                                    modifier = componentModifier
                                        .fillMaxWidth(1f)
                                        .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeightSmall.toDp() })
                                        .background(rowColor)
                                )
                            }
                        }
                    )
                }
                // Trailing space after the grid, kept inside the single scrolling item.
                Spacer(
                    modifier = componentModifier.size(TWValues.Default.literals.spaceLarge)
                )
            }
        }
    }
}
