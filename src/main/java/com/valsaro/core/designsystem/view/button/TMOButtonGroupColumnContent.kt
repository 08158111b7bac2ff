/*
 * Lays out a side-by-side showcase of vertical, fill-span button groups, with large sizes in the
 * left column and small sizes in the right. Each column stacks three groups split by horizontal
 * dividers: plain primary, secondary and tertiary buttons; their chevron variants; and a disabled
 * primary paired with a link. Every click goes to showClickedToast with one context read from the
 * composition, so each tap only raises a toast naming the control.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content lambda, though
 * its own layout starts with a Row.
 */
@Composable
private fun ColumnScope.Content() {
    // Read once here so every onClick and action lambda below captures the same context for its
    // toast instead of reading the composition local itself.
    val context = LocalContext.current
    // Top alignment keeps both columns flush at the top even when the large and small stacks end
    // at different heights.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight 1f, so after the Row measures the unweighted divider and its two
        // 12dp gaps they split the remaining width equally; e.g. if the divider takes 300dp of an
        // 800dp row, each column gets (800 - 300 - 24) / 2 = 238dp.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            // The button factories name their parameters differently: TMOPrimaryButton takes
            // action, TMOSecondaryButton takes onClick, and TMOTertiaryButton takes label rather
            // than text, so a renamed argument here will not compile.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "Fill / Vertical / Large / Primary",
                        action = { showClickedToast(context, "Primary") },
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Secondary",
                        onClick = { showClickedToast(context, "Secondary") },
                    )
                },
                thirdButton = {
                    TMOTertiaryButton(
                        label = "Tertiary",
                        onClick = { showClickedToast(context, "Tertiary") },
                    )
                },
                size = TMOButtonSize.LARGE
            )
            // Vertical padding from the theme's spacing scheme separates the stacked groups, so
            // spacing changes belong in TMOTheme rather than here.
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButtonWithChevron(
                        text = "Fill / Vertical / Large / Primary Chevron",
                        action = { showClickedToast(context, "Primary Chevron") },
                    )
                },
                secondButton = {
                    TMOSecondaryButtonWithChevron(
                        text = "Secondary Chevron",
                        action = { showClickedToast(context, "Secondary Chevron") },
                    )
                },
                thirdButton = {
                    TMOTertiaryButtonWithChevron(
                        text = "Tertiary Chevron",
                        onClick = { showClickedToast(context, "Tertiary Chevron") },
                    )
                },
                size = TMOButtonSize.LARGE
            )
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))
            // Only two slots are filled here, so the group's thirdButton parameter falls back to
            // its default, and the second slot takes a link instead of a button, since the slots
            // accept any composable.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "Fill / Vertical / Large / Primary Disabled",
                        action = { showClickedToast(context, "Primary") },
                        disabled = true,
                    )
                },
                secondButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { showClickedToast(context, "Link") },
                    )
                },
                size = TMOButtonSize.LARGE
            )
        }

        // With a vertical orientation this divider sits between the two weighted columns; the
        // width and horizontal padding are handed to TMODivider through its modifier.
        TMODivider(
            orientation = TMODividerOrientation.VERTICAL,
            modifier = Modifier
                .width(300.dp)
                .padding(horizontal = 8.dp)
        )

        // Mirrors the left column slot for slot, differing only in TMOButtonSize.SMALL and the
        // size word in each primary label.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            // Passing SMALL to the group rather than to each button sets the size for every slot
            // at once.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "Fill / Vertical / Small / Primary",
                        action = { showClickedToast(context, "Primary") },
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Secondary",
                        onClick = { showClickedToast(context, "Secondary") },
                    )
                },
                thirdButton = {
                    TMOTertiaryButton(
                        label = "Tertiary",
                        onClick = { showClickedToast(context, "Tertiary") },
                    )
                },
                size = TMOButtonSize.SMALL
            )
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))
            // The toasts here say "Primary", "Secondary" and "Tertiary", not the chevron names
            // used in the left column, so in this column a toast alone does not show whether a
            // plain or a chevron button was tapped.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButtonWithChevron(
                        text = "Fill / Vertical / Small / Primary Chevron",
                        action = { showClickedToast(context, "Primary") },
                    )
                },
                secondButton = {
                    TMOSecondaryButtonWithChevron(
                        text = "Secondary Chevron",
                        action = { showClickedToast(context, "Secondary") },
                    )
                },
                thirdButton = {
                    TMOTertiaryButtonWithChevron(
                        text = "Tertiary Chevron",
                        onClick = { showClickedToast(context, "Tertiary") },
                    )
                },
                size = TMOButtonSize.SMALL
            )
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))
            // Same pairing as the large disabled group: the primary keeps its toast action while
            // disabled is true, whether a tap still reaches it depends on TMOPrimaryButton, and
            // the link stays clickable.
            TMOButtonGroup(
                span = TMOButtonGroupSpan.FILL,
                arrangement = TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "Fill / Vertical / Small / Primary Disabled",
                        action = { showClickedToast(context, "Primary") },
                        disabled = true,
                    )
                },
                secondButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { showClickedToast(context, "Link") },
                    )
                },
                size = TMOButtonSize.SMALL
            )
        }
    }
}
