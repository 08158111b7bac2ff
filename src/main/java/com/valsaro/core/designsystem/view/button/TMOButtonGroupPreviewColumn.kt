/*
 * Builds a preview of button groups in two equal-width columns split by a vertical divider. The
 * left column shows three LARGE vertical groups and the right column shows three SMALL ones, with
 * a horizontal divider between each group. Every click shows a toast naming the clicked control,
 * using one Context read at composition and captured by each onClick lambda. It is declared on
 * ColumnScope, so it can only be called inside a Column.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

@Composable
public fun ColumnScope.TMOButtonGroupPreviewColumn() {
    // Read once here because LocalContext is only readable during composition; the onClick lambdas
    // run later and reuse this captured value.
    val context = LocalContext.current

    // spacedBy(12.dp) puts 12dp between each pair of children: left column, divider, right column.
    // Top alignment keeps columns of different heights starting level.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight(1f), so the width left after the divider and the two 12dp gaps
        // are measured is split evenly between them.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both primary buttons are emitted inside the single firstButton slot, so whatever
            // layout TMOButtonGroup gives that slot covers the pair.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        onClick = { context.showClickedToast("First Button") },
                        text = { TMOButtonContentAlignmentLabel("First Button") }
                    )
                    TMOPrimaryButton(
                        onClick = { context.showClickedToast("Second Button") },
                        text = { TMOButtonContentAlignmentLabel("Second Button") }
                    )
                },
                size = TMOButtonSize.LARGE
            )
            // The vertical padding comes from the theme's dividerSpacing, so gaps between groups
            // follow the theme rather than a literal dp value.
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOSecondaryButton(
                        onClick = { context.showClickedToast("Third Button") },
                        text = { TMOButtonContentAlignmentLabel("Third Button") }
                    )
                    TMOTertiaryButton(
                        onClick = { context.showClickedToast("Fourth Button") },
                        content = { TMOButtonContentAlignmentLabel("Fourth Button") }
                    )
                },
                size = TMOButtonSize.LARGE
            )
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))
            // This is the only left-column group that fills secondButton, and it puts a link there
            // instead of a button to show a mixed pair.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        onClick = { context.showClickedToast("Fifth Button") },
                        text = { TMOButtonContentAlignmentLabel("Fifth Button") }
                    )
                },
                secondButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { context.showClickedToast("Link") },
                    )
                },
                size = TMOButtonSize.LARGE
            )
        }
        // The height is fixed at 300dp instead of following the columns, so the divider keeps that
        // length whatever the columns measure. The 8dp horizontal padding adds to the 12dp Row
        // gaps on each side.
        TMODivider(
            modifier = Modifier
                .height(300.dp)
                .padding(horizontal = 8.dp),
            orientation = TMODividerOrientation.VERTICAL
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The chevron button receives its label positionally as the first argument.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOTertiaryButtonWithChevron(
                        "First Button",
                        onClick = { context.showClickedToast("First Button") }
                    )
                },
                size = TMOButtonSize.SMALL
            )
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { context.showClickedToast("Link") },
                    )
                },
                size = TMOButtonSize.SMALL
            )
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))
            // This repeats the chevron-plus-link pairing of the other slots at SMALL size, with
            // each control in its own slot.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOTertiaryButtonWithChevron(
                        "First Button",
                        onClick = { context.showClickedToast("First Button") }
                    )
                },
                secondButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { context.showClickedToast("Link") },
                    )
                },
                size = TMOButtonSize.SMALL
            )
        }
    }
}
