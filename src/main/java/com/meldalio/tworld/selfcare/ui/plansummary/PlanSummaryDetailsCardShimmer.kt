/*
 * Draws loading placeholders for the plan summary screen from rounded bars animated by the shimmer
 * modifier. PlanSummaryDetailsCardShimmer stacks a title bar above a card that holds four bars
 * split by dividers and then a row of two half-width bars. PlanSummaryTitleAndCardShimmer places
 * that same stack over a header-coloured band stretched to the screen edges. All sizes, paddings
 * and colours come from the LocalTWValues and LocalTWTheme composition locals.
 */
package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.offset
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer

/**
 * Shimmer effect for plan summary details card
 */
@Composable
public fun PlanSummaryDetailsCardShimmer() {
    val v = LocalTWValues.current
    // toDp runs inside the current Density, which turns the configured line height into a Dp that
    // Modifier.height accepts. Each bar in the card uses this height.
    val lineHeight = with(LocalDensity.current) { v.literals.lineHeight.toDp() }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(v.literals.topSpacing))

        // Padding comes before clip and height, so the bottom spacing lies outside the rounded
        // shimmer. The box is titleHeight plus spacing tall, but only the top titleHeight
        // shimmers.
        Box(
            modifier = Modifier
                .width(v.literals.titleWidth)
                .padding(bottom = v.literals.spacing)
                .clip(RoundedCornerShape(v.literals.cornerRadius))
                .height(v.literals.titleHeight)
                .shimmer(true)
        )

        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = v.paddings.contentPadding)
        ) {
            // Width is set before padding, so the shimmering bar is skeletonWidth minus
            // sidePadding wide. Only this first bar has top padding, because each later bar
            // follows a divider whose padding already leaves a gap.
            Box(
                modifier = Modifier
                    .width(v.literals.skeletonWidth)
                    .padding(
                        start = v.literals.sidePadding,
                        top = v.literals.sidePadding,
                        bottom = v.literals.cornerRadius
                    )
                    .clip(RoundedCornerShape(v.literals.cornerRadius))
                    .height(lineHeight)
                    .shimmer(true)
            )
            // Padding on all sides insets each divider from the card edges and keeps it apart from
            // the bars above and below.
            TWDivider(modifier = Modifier.padding(all = v.paddings.contentPadding))
            Box(
                modifier = Modifier
                    .width(v.literals.skeletonWidth)
                    .padding(
                        start = v.literals.sidePadding,
                        bottom = v.literals.cornerRadius
                    )
                    .clip(RoundedCornerShape(v.literals.cornerRadius))
                    .height(lineHeight)
                    .shimmer(true)
            )
            TWDivider(modifier = Modifier.padding(all = v.paddings.contentPadding))

            Box(
                modifier = Modifier
                    .width(v.literals.skeletonWidth)
                    .padding(
                        start = v.literals.sidePadding,
                        bottom = v.literals.cornerRadius
                    )
                    .clip(RoundedCornerShape(v.literals.cornerRadius))
                    .height(lineHeight)
                    .shimmer(true)
            )

            TWDivider(modifier = Modifier.padding(all = v.paddings.contentPadding))

            Box(
                modifier = Modifier
                    .width(v.literals.skeletonWidth)
                    .padding(
                        start = v.literals.sidePadding,
                        bottom = v.literals.cornerRadius
                    )
                    .clip(RoundedCornerShape(v.literals.cornerRadius))
                    .height(lineHeight)
                    .shimmer(true)
            )

            Spacer(modifier = Modifier
                .height(v.literals.spacerHeight)
                .padding(
                    end = v.literals.sidePadding
                )
            )

            // Both children have weight 1f, so they split the width left after spacedBy equally.
            // With 328dp available and 8dp spacing, each gets 160dp, and its side padding is taken
            // from that.
            Row(
                horizontalArrangement = Arrangement.spacedBy(v.literals.spacing),
                verticalAlignment = Alignment.Top
            ) {
                // Start padding insets the left bar from the card edge, mirroring the end padding
                // on the right bar.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = v.literals.sidePadding,
                            bottom = v.literals.sidePadding
                        )
                        .clip(RoundedCornerShape(v.literals.cornerRadius))
                        .height(lineHeight)
                        .shimmer(true)
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            end = v.literals.sidePadding,
                            bottom = v.literals.cornerRadius
                        )
                        .clip(RoundedCornerShape(v.literals.cornerRadius))
                        .height(lineHeight)
                        .shimmer(true)
                )
            }
        }
    }
}

/**
 * Shimmer effect for plan summary details card with a background for the Title.
 */
@Composable
public fun PlanSummaryTitleAndCardShimmer() {
    val v = LocalTWValues.current
    // The negated padding makes roundToPx return a negative value, for example -16px, so the
    // layout below adds 32px to the measuring width and takes it off again.
    val sidePadding = -(v.paddings.screenPadding)
    Box(contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                // Widens the background past the screen's side padding on both sides
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(
                        constraints.offset(horizontal = -sidePadding.roundToPx() * 2)
                    )
                    // The box reports the parent's original width. In a 360px slot it is measured
                    // at 392px and reports 392 - 32 = 360, so the parent's layout is unchanged.
                    layout(
                        placeable.width + sidePadding.roundToPx() * 2,
                        placeable.height
                    ) {
                        // Shifting left by the padding centres the wider content, so it spans
                        // -16px to 376px and covers both margins.
                        placeable.place(
                            x = sidePadding.roundToPx(),
                            y = 0
                        )
                    }
                }
                .height(v.literals.headerHeight)
                .background(LocalTWTheme.current.currentColours().backgrounds.header)
        )
        // Box draws this after the band, so the title bar and card sit on top of the header
        // colour.
        PlanSummaryDetailsCardShimmer()
    }
}
