/*
 * Draws placeholder skeletons for a loading state with Compose, and every grey shape uses the
 * shimmer modifier with isLoading fixed to true, so nothing here switches the effect off.
 * ShimmerScreen stacks a header chip, then a ShimmerRowItem followed by a ShimmerMapRowItem, and
 * draws that pair a second time when showFullShimmer is true. Both card composables share the same
 * card styling and the same circle-plus-two-bars content, and the map variant adds a wide bar
 * underneath. All sizes, paddings and colours come from the TWValues and TWColours passed in, and
 * none of these functions hold state.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.shimmers.shimmer

/**
 * Draws a card whose top row matches ShimmerRowItem's content, with a full-width bar below that
 * row, so that pattern must be edited in both places to keep the cards alike.
 */
@Composable
fun ShimmerMapRowItem(
    values: TWValues,
    colours: TWColours,
) {
    // Padding comes before clip and background, so the outer padding stays a transparent margin
    // around the card. Clipping before background is what rounds the corners of the card's fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = values.paddings.large,
                end = values.paddings.large,
                top = values.paddings.mediumLarge
            )
            .clip(
                RoundedCornerShape(
                    values.literals.cornerRadius
                )
            )
            .background(
                color = colours.card.color,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        // Wraps the circle and bars so they sit on one line above the wide bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // The width is fixed first, padding is taken from inside it, and aspectRatio(1f) then
            // squares what is left. If imageSize were 64dp and mediumLarge 12dp, the circle would
            // be 40dp across inside a 64dp square slot.
            Box(
                Modifier
                    .width(values.literals.imageSize)
                    .padding(values.paddings.mediumLarge)
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .shimmer(isLoading = true)
            )
            // Placed after the fixed-width circle, so fillMaxWidth takes only the width left over
            // in the row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                // Title bar whose height reuses a padding token and whose width reuses lineHeight,
                // so changing those tokens also resizes this bar.
                Box(
                    Modifier
                        .height(values.paddings.mediumLarge)
                        .width(values.literals.lineHeight)
                        .clip(
                            RoundedCornerShape(
                                values.literals.barCornerRadius
                            )
                        )
                        .shimmer(isLoading = true)
                )
                // Gap between the title bar and the thinner bar below it.
                Spacer(modifier = Modifier.height(values.paddings.small))
                // Thinner second bar, paddings.small tall and barWidth wide.
                Box(
                    Modifier
                        .height(values.paddings.small)
                        .width(values.literals.barWidth)
                        .clip(
                            RoundedCornerShape(
                                values.literals.barCornerRadius
                            )
                        )
                        .shimmer(isLoading = true)
                )
            }
        }
        // Height is set before padding, so the padding is cut out of lineHeight. The visible bar
        // is lineHeight minus mediumLarge tall, with mediumLarge inset on each side. The zero top
        // padding puts it directly under the row.
        Box(
            Modifier
                .fillMaxWidth()
                .height(values.literals.lineHeight)
                .padding(
                    top = 0.dp,
                    start = values.paddings.mediumLarge,
                    end = values.paddings.mediumLarge,
                    bottom = values.paddings.mediumLarge
                )
                .clip(
                    RoundedCornerShape(
                        values.literals.shimmerRadius
                    )
                )
                .shimmer(isLoading = true)
        )
    }
}

/**
 * Draws the same card as ShimmerMapRowItem's top part, laid out directly in the card's Row and
 * without the wide bar beneath.
 */
@Composable
fun ShimmerRowItem(
    values: TWValues,
    colours: TWColours,
) {
    // Uses the same modifier chain as ShimmerMapRowItem's card, so both cards line up when they
    // are stacked.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = values.paddings.large,
                end = values.paddings.large,
                top = values.paddings.mediumLarge
            )
            .clip(
                RoundedCornerShape(
                    values.literals.cornerRadius
                )
            )
            .background(
                color = colours.card.color,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // Same circle sizing as in ShimmerMapRowItem: imageSize wide, padded inward, then squared.
        Box(
            Modifier
                .width(
                    values.literals.imageSize
                )
                .padding(values.paddings.mediumLarge)
                .aspectRatio(1f)
                .clip(CircleShape)
                .shimmer(isLoading = true)
        )
        // Takes the width left after the circle, with the bars aligned to the start.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // Title bar, sized from the same tokens as its counterpart in the map card.
            Box(
                Modifier
                    .height(values.paddings.mediumLarge)
                    .width(values.literals.lineHeight)
                    .clip(
                        RoundedCornerShape(
                            values.literals.barCornerRadius
                        )
                    )
                    .shimmer(isLoading = true)
            )
            Spacer(modifier = Modifier.height(values.paddings.small))
            // Thinner second bar under the spacer.
            Box(
                Modifier
                    .height(values.paddings.small)
                    .width(values.literals.barWidth)
                    .clip(
                        RoundedCornerShape(
                            values.literals.barCornerRadius
                        )
                    )
                    .shimmer(isLoading = true)
            )
        }

    }
}

/**
 * With showFullShimmer left at its default of true, draws the header plus two card pairs, and with
 * false draws the header plus one pair.
 */
@Composable
fun ShimmerScreen(
    values: TWValues,
    colours: TWColours,
    showFullShimmer: Boolean = true
) {
    // Fills the screen with screenBackground and stacks the children from the top-left with no
    // spacing of its own, so the gaps come from each card's top padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val padding = values.paddings
        val literals = values.literals

        // Header chip that wraps its content, so its size is the inner box's size. The text
        // secondary colour is filled behind the shimmer and rounded with cornerRadius.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = padding.large, top = padding.large)
                .clip(
                    RoundedCornerShape(
                        literals.cornerRadius
                    )
                )
                .background(
                    color = colours.text.secondaryColor,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // imageSize wide and rowWidth tall, with its own shimmerRadius rounding inside the
            // chip's cornerRadius clip.
            Box(
                Modifier
                    .width(literals.imageSize)
                    .height(literals.rowWidth)
                    .clip(
                        RoundedCornerShape(
                            literals.shimmerRadius
                        )
                    )
                    .shimmer(isLoading = true)
            )
        }
        // The first pair is drawn in every case.
        ShimmerRowItem(
            values = values,
            colours = colours
        )
        ShimmerMapRowItem(
            values = values,
            colours = colours
        )
        // The second pair is drawn only for the full skeleton.
        if (showFullShimmer) {
            ShimmerRowItem(
                values = values,
                colours = colours
            )
            ShimmerMapRowItem(
                values = values,
                colours = colours
            )
        }
    }
}
