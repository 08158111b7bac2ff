/*
 * Draws the loading placeholder for the device card as a reusable lambda, plus a card wrapper that
 * hosts it. The lambda places a circular avatar box beside a column of three stacked bars, then
 * adds a divider and two shorter bars below. Each box is clipped and animated with shimmer(true).
 * SelCareDeviceCardShimmer puts this content in a full-width TWCard with the standard card corner
 * radius and top padding, so it can take the place of the real card while data loads.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.cards.TWCard

/**
 * Every read of this getter returns a new lambda. All sizes, radii and gaps come from
 * LocalTWValues, so the placeholder follows the app's value set.
 */
val deviceCardShimmerLambda: @Composable () -> Unit
    get() = {
        Column(
            modifier = Modifier.padding(
                LocalTWValues.current.paddings.paddingLarge
            ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){

                // Width and height both use avatarSize, and CircleShape clipping turns the square
                // box into a circle.
                Box( modifier = Modifier
                    .width(LocalTWValues.current.literals.avatarSize)
                    .height(LocalTWValues.current.literals.avatarSize)
                    .clip(CircleShape)
                    .shimmer(true))

                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.paddingLarge))

                // weight(1f) gives the bar column the width left after the avatar and the gap.
                Column(modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top){

                    // The first bar spans the full column width at barHeight. The next two use
                    // shimmerHeight and stop barSpacing short of the end, so they look like
                    // shorter text lines.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LocalTWValues.current.literals.barHeight)
                            .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                            .shimmer(true)
                    )

                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.paddingSmall))

                    Box(
                        modifier = Modifier
                            .padding(end = LocalTWValues.current.literals.barSpacing)
                            .fillMaxWidth()
                            .height(LocalTWValues.current.literals.shimmerHeight)
                            .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                            .shimmer(true)
                    )

                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.paddingSmall))

                    Box(
                        modifier = Modifier
                            .padding(end = LocalTWValues.current.literals.barSpacing)
                            .fillMaxWidth()
                            .height(LocalTWValues.current.literals.shimmerHeight)
                            .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                            .shimmer(true)
                    )


                }
            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.paddingLarge))

            TWDivider( modifier = Modifier.fillMaxWidth(),)

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.paddingMedium))

            // Each lower row gives its bar weight 0.6 and the spacer weight 0.4, so the bar covers
            // 60 percent of the row width.
            Row(verticalAlignment = Alignment.Top, modifier = Modifier
                .fillMaxWidth(1f)) {

                // The bar's height comes from literals.barWidth, and the same holds for the second
                // row.
                Box(
                    modifier = Modifier
                        .height(LocalTWValues.current.literals.barWidth)
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .weight(0.6f, fill = true)
                        .shimmer(
                            true
                        )
                )

                Spacer(modifier = Modifier.weight(0.4f, fill = true))

            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.paddingSmall))

            Row(verticalAlignment = Alignment.Top, modifier = Modifier
                .fillMaxWidth(1f)
            ) {

                Box(
                    modifier = Modifier
                        .height(LocalTWValues.current.literals.barWidth)
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .weight(0.6f, fill = true)
                        .shimmer(
                            true
                        )
                )

                Spacer(modifier = Modifier.weight(0.4f, fill = true))
            }

        }
    }

/**
 * Wraps the placeholder content in a full-width card with the card corner radius and cardTop
 * padding.
 */
@Composable
fun SelCareDeviceCardShimmer() {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.paddings.cardTop),
        cornerRadius = LocalTWValues.current.cards.cornerRadius
    ) {
        deviceCardShimmerLambda()
    }
}
