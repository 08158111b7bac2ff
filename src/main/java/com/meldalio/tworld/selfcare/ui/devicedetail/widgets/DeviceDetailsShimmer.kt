/*
 * Builds a loading placeholder for a device-detail screen out of shimmering boxes: a gradient
 * header row, then two sections of title and card rows. DeviceDetailsShimmer lays out the header
 * and calls SectionShimmer twice, with 2 and then 3 rows. Both functions read sizes and spacing
 * from LocalTWValues, so theme changes resize the placeholders without edits here.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.shimmers.shimmer

@Composable
fun DeviceDetailsShimmer() {
    val values = LocalTWValues.current
    // The theme colours are read only for the header gradient below.
    val colors = LocalTWTheme.current.currentColours

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(colors.lineDetailsGradient.colors))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(values.paddings.xxLarge),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One size value sets both sides, so this is a square whose width and height both
                // equal values.literals.width.
                Box(modifier = Modifier
                    .size(values.literals.width)
                    .shimmer(true)
                )

                Spacer(modifier = Modifier.width(values.paddings.small))

                // The Row measures this box after the square and spacer, so fillMaxWidth gives it
                // only the width that is left.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(values.literals.height)
                    .shimmer(true)
                )
            }
        }
        // The sections also apply their own large padding, so the gap between header and first
        // section adds to that padding.
        Spacer(Modifier.height(values.paddings.large))
        // The counts set how many rows each card shows: 2 for the first section and 3 for the
        // second.
        SectionShimmer(2)
        SectionShimmer(3)
    }
}

@Composable
fun SectionShimmer(innerItemsCount: Int) {
    val values = LocalTWValues.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section title placeholder
        Box(modifier = Modifier
            .fillMaxWidth(0.6f)
            .height(values.literals.itemHeight)
            .shimmer(true)
        )

        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.xxLarge),
            shape = values.shapes.card
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(values.paddings.xxLarge),
                verticalArrangement = Arrangement.spacedBy(values.paddings.small),
                horizontalAlignment = Alignment.Start
            ) {
                // The range runs from 0 to innerItemsCount minus 1, so 3 draws rows 0, 1 and 2.
                // Zero or a negative count draws no rows, leaving a card with only its padding.
                for (i in 0 until  innerItemsCount)
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(values.literals.itemHeight)
                        .shimmer(true)
                    )
            }
        }
    }
}
