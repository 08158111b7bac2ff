/*
 * Draws a skeleton placeholder for an account activity list while the real content is loading. A
 * full-width column painted in the shimmer base colour holds a top spacer and then a number of
 * card placeholders. Each card is painted in the shimmer highlight colour and holds a row of two
 * short bars above two narrower full-text bars. Every bar is clipped to a rounded shape and given
 * the shimmer modifier. All sizes, paddings and colours come from LocalTWValues and LocalTWTheme,
 * so the skeleton follows the active theme.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.shimmers.shimmer

/**
 * Emits itemsCount cards. Kotlin's repeat runs no iterations for zero or a negative count, which
 * leaves only the top spacer on the base-coloured column.
 */
@Composable
fun AccountActivityShimmer(
    itemsCount: Int = 10,
) {
    val values = LocalTWValues.current
    val coloursLocal = LocalTWTheme.current
    val colours = coloursLocal.currentColours
    // The outer column carries the base colour, so the small spacers between cards show it as gaps
    // against each card's highlight colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colours.shimmer.baseColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier.height(height = values.literals.spacerHeight)
        )
        // Each iteration emits one card followed by its own trailing spacer, so the default of 10
        // gives 10 cards and 10 spacers, with the last spacer below the final card.
        repeat(times = itemsCount) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = LocalTWTheme.current.currentColours.shimmer.highlightColor)
                    .padding(
                        horizontal = values.paddings.large,
                        vertical = values.paddings.xLarge
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween pushes the iconWidth bar to the start of the row and the titleWidth
                // bar to the end, with any leftover width between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // In each bar, clip comes before shimmer in the modifier chain, so the shimmer
                    // is drawn inside the rounded corner shape.
                    Box(
                        modifier = Modifier
                            .size(
                                width = values.literals.iconWidth,
                                height = values.literals.borderWidthThick
                            )
                            .clip(shape = RoundedCornerShape(size = values.literals.cornerRadius))
                            .shimmer(true)
                    )
                    Box(
                        modifier = Modifier
                            .size(
                                width = values.literals.titleWidth,
                                height = values.literals.borderWidthThick
                            )
                            .clip(shape = RoundedCornerShape(size = values.literals.cornerRadius))
                            .shimmer(true)
                    )
                }
                Spacer(modifier = Modifier.height(height = values.paddings.small))
                // Fractions apply to the card's width after its horizontal padding. For example, a
                // 300dp inner width gives bars of 150dp and 135dp, which makes the second line
                // look slightly shorter.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(height = values.literals.borderWidthThick)
                        .clip(shape = RoundedCornerShape(size = values.literals.cornerRadius))
                        .shimmer(true)
                )
                Spacer(modifier = Modifier.height(height = values.paddings.small))
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.45f)
                        .height(height = values.literals.borderWidthThick)
                        .clip(shape = RoundedCornerShape(size = values.literals.cornerRadius))
                        .shimmer(true)
                )
            }
            Spacer(modifier = Modifier.height(height = values.paddings.small))
        }
    }
}

/**
 * Renders the default ten-item skeleton inside TWThemeWrapper so it can be viewed in the IDE
 * preview.
 */
@Preview
@Composable
private fun preview() {
    TWThemeWrapper(
        content = { AccountActivityShimmer() }
    )
}
