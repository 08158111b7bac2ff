/*
 * Builds the button group's layout from three composable slots, capping the whole group at
 * maxWidth dp and choosing a shape from arrangement: two buttons in a row with the third below, or
 * all three stacked. Spacing values arrive as plain floats and are turned into dp where they are
 * used. The span picks, through spanModifier, how each slot's box is sized. LocalButtonColorScheme
 * is overridden only around the later slots, so the first button keeps whatever scheme the
 * surrounding composition already provides.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.LocalButtonColorScheme

/**
 * Lays out the group's buttons in a row or a column; the second and third buttons use the monochrome colour scheme.
 */
@Composable
internal fun TMOButtonGroupContent(
    modifier: Modifier,
    maxWidth: Float,
    arrangement: TMOButtonGroupArrangement,
    verticalPadding: Float,
    span: TMOButtonGroupSpan,
    horizontalPadding: Float,
    firstButton: @Composable () -> Unit,
    secondButton: @Composable () -> Unit,
    thirdButton: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.widthIn(max = maxWidth.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // In the horizontal arrangement the first two buttons sit side by side and the third goes
        // underneath, verticalPadding below the row.
        if (arrangement == TMOButtonGroupArrangement.HORIZONTAL) {
            // FILL centres the row and the third button relative to each other; any other span
            // lines them up at the start edge.
            Column(
                verticalArrangement = Arrangement.spacedBy(verticalPadding.dp),
                horizontalAlignment = if (span == TMOButtonGroupSpan.FILL) {
                    Alignment.CenterHorizontally
                } else {
                    Alignment.Start
                },
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(horizontalPadding.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A weight of 1 without fill caps each of the two boxes at an equal share of
                    // the row but lets it shrink to its content; with 360dp available and
                    // horizontalPadding 8, each box is capped at 176dp.
                    Box(
                        spanModifier(span).weight(1f, fill = false),
                        contentAlignment = Alignment.Center,
                        propagateMinConstraints = true,
                    ) {
                        firstButton()
                    }
                    // The provider wraps only the second box, so the first button in the same row
                    // stays outside the monochrome override.
                    CompositionLocalProvider(LocalButtonColorScheme provides TMOButtonColorScheme.MONOCHROME) {
                        Box(
                            spanModifier(span).weight(1f, fill = false),
                            contentAlignment = Alignment.Center,
                            propagateMinConstraints = true,
                        ) {
                            secondButton()
                        }
                    }
                }
                CompositionLocalProvider(LocalButtonColorScheme provides TMOButtonColorScheme.MONOCHROME) {
                    Box(
                        spanModifier(span),
                        propagateMinConstraints = true,
                    ) {
                        thirdButton()
                    }
                }
            }
        } else {
            // The vertical arrangement stacks all three start-aligned, and one provider covers
            // both the second and third boxes.
            Column(
                verticalArrangement = Arrangement.spacedBy(verticalPadding.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    spanModifier(span),
                    propagateMinConstraints = true,
                ) {
                    firstButton()
                }
                CompositionLocalProvider(LocalButtonColorScheme provides TMOButtonColorScheme.MONOCHROME) {
                    Box(
                        spanModifier(span),
                        propagateMinConstraints = true,
                    ) {
                        secondButton()
                    }
                    Box(
                        spanModifier(span),
                        propagateMinConstraints = true,
                    ) {
                        thirdButton()
                    }
                }
            }
        }
    }
}
