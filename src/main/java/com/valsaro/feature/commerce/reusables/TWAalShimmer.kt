/*
 * Draws loading placeholders for several screens. Each screen-level composable except
 * OrderStatusCardShimmer picks a start and end placeholder colour from TMOTheme based on the
 * system dark-mode setting. It then animates one colour between them on its own infinite
 * transition and passes that colour to every block it lays out. The shared block helpers differ
 * mainly in which LocalTWValues literal sets their height, so changing a layout is mostly a matter
 * of reordering blocks and spacers. Several layouts also hold a weighted Box whose height is
 * whatever the parent leaves, so their final size depends on where they are placed.
 */
package com.valsaro.feature.commerce.reusables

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Shows only the card surface: the content lambda is empty and nothing animates, so the card's own
 * styling is the placeholder. The test tag lets UI tests locate it.
 */
@Composable
fun OrderStatusCardShimmer() {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semanticModifier(
                testTag = "me_hsi_widget",
            ),
        shape = LocalTWValues.current.shapes.card
    ) {}
    // Reads TWValues.Default directly instead of LocalTWValues.current, so whatever value set a
    // caller provides, this gap stays at the Default cardSpacing.
    Spacer(modifier = Modifier.height(TWValues.Default.paddings.cardSpacing))
}

/**
 * An XLarge block on top, then three Large rows, with headerSpacing after the first and rowSpacing
 * between the rest. All four take the same animated colour, so they pulse in step.
 */
@Composable
fun TWBYODShimmer() {
    // Only the device setting is consulted here, not any app-level theme flag, so the placeholder
    // pair follows system dark mode.
    val isDarkTheme = isSystemInDarkTheme()
    // A new transition is created per call. Two of these shimmers on one screen therefore run on
    // separate clocks and need not be in phase, while every block inside one call shares it. The
    // label only names the animation for tooling.
    val transition = rememberInfiniteTransition(label = "transRow")

    val colorStart = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkStart
    } else {
        TMOTheme.colorScheme.placeholder.lightStart
    }

    val colorEnd = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkEnd
    } else {
        TMOTheme.colorScheme.placeholder.lightEnd
    }

    // Pulses back and forth between the two placeholder colours while content loads.
    val rowColor by transition.animateColor(
        initialValue = colorStart,
        targetValue = colorEnd,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "rowColor"
    )
    // rowColor is read here during composition, so each animation frame recomposes this Column
    // with the new colour.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TWShimmerXLargeBlock(rowColor)
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.headerSpacing))
        TWShimmerLargeBlock(rowColor)
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.rowSpacing))
        TWShimmerLargeBlock(rowColor)
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.rowSpacing))
        TWShimmerLargeBlock(rowColor)
    }
}

@Composable
fun TWImeiShimmer() {
    val isDarkTheme = isSystemInDarkTheme()
    val transition = rememberInfiniteTransition(label = "transRow")

    val colorStart = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkStart
    } else {
        TMOTheme.colorScheme.placeholder.lightStart
    }

    val colorEnd = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkEnd
    } else {
        TMOTheme.colorScheme.placeholder.lightEnd
    }

    // With a 1000 ms linear tween and Reverse mode, the colour runs from start to end in one
    // second and back in the next, so a full pulse takes 2000 ms. At 500 ms into either leg, the
    // animation fraction is 0.5.
    val rowColor by transition.animateColor(
        initialValue = colorStart,
        targetValue = colorEnd,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "rowColor"
    )

    // Contains a header bar, a gap, one default block, a groupSpacing gap and a tallBlockHeight
    // box. Every height is fixed, so this Column wraps its content.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Drawn inline because no block helper reads headerHeight.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalTWValues.current.literals.headerHeight)
                .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
        )
        // blockHeight is reused as a gap height. Changing the default block's height therefore
        // also moves everything below it.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.blockHeight))
        TWShimmerDefaultBlock(rowColor)
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.groupSpacing))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalTWValues.current.literals.tallBlockHeight)
                .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
        )
    }
}

@Composable
fun TWLineDetailsShimmer() {
    val isDarkTheme = isSystemInDarkTheme()
    val transition = rememberInfiniteTransition(label = "transRow")

    val colorStart = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkStart
    } else {
        TMOTheme.colorScheme.placeholder.lightStart
    }

    val colorEnd = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkEnd
    } else {
        TMOTheme.colorScheme.placeholder.lightEnd
    }

    val rowColor by transition.animateColor(
        initialValue = colorStart,
        targetValue = colorEnd,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "rowColor"
    )
    // This Column has no size modifier, but because it has a weighted child, it grows to the
    // parent's maximum height whenever that height is bounded. The leftover space goes to the
    // weighted Box.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The top group is three default blocks, with rowSpacing after the first and
        // sectionSpacing after the second and third.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.rowSpacing))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))
        }
        // weight(1f) gives this Box the height left after both fixed groups are measured.
        // fillMaxSize can only fill the height the weight grants. For example, a 600 dp parent
        // holding 420 dp of fixed content leaves this Box 180 dp.
        Box(modifier = Modifier.fillMaxSize().background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)).weight(1f))
        // This bottom group keeps its natural height, so it sits directly below the flexible Box.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.tallBlockHeight)
                    .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.rowSpacing))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.groupSpacing))
            TWShimmerLargeBlock(rowColor)
        }
    }

}

@Composable
fun TWReviewOrderShimmer() {
    val isDarkTheme = isSystemInDarkTheme()
    val transition = rememberInfiniteTransition(label = "transRow")

    val colorStart = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkStart
    } else {
        TMOTheme.colorScheme.placeholder.lightStart
    }

    val colorEnd = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkEnd
    } else {
        TMOTheme.colorScheme.placeholder.lightEnd
    }

    val rowColor by transition.animateColor(
        initialValue = colorStart,
        targetValue = colorEnd,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "rowColor"
    )

    // Two weighted children split the height left after the unweighted Spacer in a 1 : 1.4 ratio.
    // For example, 480 dp left over gives the top Box 200 dp and the block Column 280 dp.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                .weight(1f)
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.blockHeight))
        // Holds a default, a large and a default block, then three XLarge blocks, separated by
        // lineSpacing, blockHeight and groupSpacing gaps.
        Column(modifier = Modifier.fillMaxWidth().weight(1.4f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.lineSpacing))
            TWShimmerLargeBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.blockHeight))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.groupSpacing))
            TWShimmerXLargeBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.groupSpacing))
            TWShimmerXLargeBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.blockHeight))
            TWShimmerXLargeBlock(rowColor)
        }
    }
}

/**
 * The height comes from blockHeight, which other layouts also use as a spacer height. Unlike the
 * Large and XLarge helpers, this one clips to the rounded shape before sizing, as well as passing
 * that shape to background.
 */
@Composable
fun TWShimmerDefaultBlock(rowColor:Color) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
            .height(LocalTWValues.current.literals.blockHeight)
            .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
    )
}

/**
 * Same as the default block but sized by largeBlockHeight and with no clip. Its rounded corners
 * come from the background shape alone.
 */
@Composable
fun TWShimmerLargeBlock(rowColor: Color) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalTWValues.current.literals.largeBlockHeight)
            .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))

    )
}

/**
 * Sized by xLargeBlockHeight. Callers use it for top rows and for the last three rows of the
 * review layout.
 */
@Composable
fun TWShimmerXLargeBlock(rowColor: Color) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalTWValues.current.literals.xLargeBlockHeight)
            .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
    )
}

/**
 * Neither inner Column is weighted, so unlike the line-details and plan layouts, the whole shimmer
 * wraps its content height. Its last box is sized by addressBlockHeight.
 */
@Composable
fun TWVerifyAddressShimmer() {
    val isDarkTheme = isSystemInDarkTheme()
    val transition = rememberInfiniteTransition(label = "transRow")

    val colorStart = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkStart
    } else {
        TMOTheme.colorScheme.placeholder.lightStart
    }

    val colorEnd = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkEnd
    } else {
        TMOTheme.colorScheme.placeholder.lightEnd
    }

    val rowColor by transition.animateColor(
        initialValue = colorStart,
        targetValue = colorEnd,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "rowColor"
    )

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.headerHeight)
                    .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
            )
            // Follows the header with no Spacer, so the two boxes touch.
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))
        }
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            // Stacks with the sectionSpacing that ends the first Column, giving two sectionSpacing
            // gaps between the groups.
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.addressBlockHeight)
                    .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
            )
        }
    }

}

/**
 * Has the same three-part shape as TWLineDetailsShimmer: a fixed top group with a header bar, a
 * weighted Box, and a fixed bottom group ending in a planBlockHeight box.
 */
@Composable
fun TWYourPlanShimmer() {
    val isDarkTheme = isSystemInDarkTheme()
    val transition = rememberInfiniteTransition(label = "transRow")

    val colorStart = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkStart
    } else {
        TMOTheme.colorScheme.placeholder.lightStart
    }

    val colorEnd = if (isDarkTheme) {
        TMOTheme.colorScheme.placeholder.darkEnd
    } else {
        TMOTheme.colorScheme.placeholder.lightEnd
    }

    val rowColor by transition.animateColor(
        initialValue = colorStart,
        targetValue = colorEnd,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "rowColor"
    )
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.headerHeight)
                    .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.groupSpacing))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.blockHeight))
        }
        // Gets the height left by the two fixed groups. The blockHeight spacers on either side
        // keep it apart from the neighbouring default blocks.
        Box(modifier = Modifier.fillMaxSize().background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)).weight(1f))
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.blockHeight))
            TWShimmerDefaultBlock(rowColor)
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.groupSpacing))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.planBlockHeight)
                    .background(rowColor, shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
            )
        }
    }
}

/**
 * Places TWLineDetailsShimmer in a screen-like frame. The upper Column's weight(1f) gives the
 * shimmer a bounded height, so its flexible Box stretches down to the footer. The footer with a
 * divider and a "Continue to review" button keeps its natural height at the bottom.
 */
@Composable
fun TWLineDetailsShimmerPreview(){
    Column(
        modifier = Modifier.fillMaxSize().background(LocalTWTheme.current.colours.background.primary),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding is applied on start, top and end only, so the shimmer runs straight to the
        // footer. The background comes after the padding and paints only the inner area. The outer
        // Column's background, in the same colour, covers the padded edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(
                    start = LocalTWValues.current.paddings.content,
                    top = LocalTWValues.current.paddings.content,
                    end = LocalTWValues.current.paddings.content
                )
                .background(LocalTWTheme.current.colours.background.primary)
        ) {
            TWLineDetailsShimmer()
        }
        Column(
            modifier = Modifier.background(LocalTWTheme.current.colours.background.primary, RectangleShape)
        ) {
            // Spacing below the divider comes from TWValues.Default, not from the local value set,
            // just like the card spacer above.
            TWDivider(modifier = Modifier.padding(bottom = TWValues.Default.literals.dividerSpacing))
            TWPrimaryButton(
                "Continue to review",
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalTWValues.current.paddings.button,
                        end = LocalTWValues.current.paddings.button,
                        bottom = LocalTWValues.current.paddings.button
                    ),
                false
            ) {}
        }
    }
}
