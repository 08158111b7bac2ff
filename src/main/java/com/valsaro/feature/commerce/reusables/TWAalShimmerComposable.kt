package com.valsaro.feature.commerce.reusables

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

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.shimmers.shimmer

/**
 * A composable function that displays a shimmer loading placeholder: a square block
 * beside a column of line-shaped blocks.
 *
 * The shimmer effect is created by applying a `shimmer` Modifier to each
 * placeholder shape.
 */
@Composable
internal fun TWAalShimmerComposable() {
    // All sizes and gaps come from this holder and are read once per composition, so changing the
    // provided values restyles the whole placeholder.
    val defaultValues = LocalTWValues.current
    // The root Row for the shimmer placeholder.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                defaultValues.paddings.content,
            )
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Square placeholder block.
        Box(
            Modifier
                .width(defaultValues.literals.iconSize)
                .height(defaultValues.literals.iconSize)
                .clip(RoundedCornerShape(defaultValues.literals.cornerRadius))
                .shimmer(show = true),
        )
        // The gap matches the outer content padding. The text column's weight(1f) then takes all
        // remaining width, so its fillMaxWidth lines end at the row's end padding.
        Spacer(modifier = Modifier.width(defaultValues.paddings.content))
        // Column for the text section.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Top row of the text section.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This block fills the width of the surrounding Row. In each block, clip comes
                // before shimmer so the effect is drawn inside the rounded shape.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(defaultValues.literals.textLineHeight)
                        .clip(RoundedCornerShape(defaultValues.literals.cornerRadius))
                        .shimmer(
                            show = true,
                        ),
                )
            }
            // rowGap separates the top row from the subtitle line, and each body line from the
            // next.
            Spacer(modifier = Modifier.height(defaultValues.paddings.rowGap))
            // Full-width line placeholder.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(defaultValues.literals.subtitleLineHeight)
                    .clip(RoundedCornerShape(defaultValues.literals.cornerRadius))
                    .shimmer(
                        show = true,
                    ),
            )
            // lineGap is used only here, between the full-width subtitle line and the two
            // end-inset body lines, which are narrower by lineEndInset.
            Spacer(modifier = Modifier.height(defaultValues.paddings.lineGap))
            // First line placeholder, inset at the end.
            Box(
                Modifier
                    .padding(end = defaultValues.literals.lineEndInset)
                    .fillMaxWidth()
                    .height(defaultValues.literals.textLineHeight)
                    .clip(RoundedCornerShape(defaultValues.literals.cornerRadius))
                    .shimmer(
                        show = true,
                    ),
            )
            Spacer(modifier = Modifier.height(defaultValues.paddings.rowGap))
            // Second line placeholder, inset at the end.
            Box(
                Modifier
                    .padding(end = defaultValues.literals.lineEndInset)
                    .fillMaxWidth()
                    .height(defaultValues.literals.textLineHeight)
                    .clip(RoundedCornerShape(defaultValues.literals.cornerRadius))
                    .shimmer(
                        show = true,
                    ),
            )
        }
    }
}
