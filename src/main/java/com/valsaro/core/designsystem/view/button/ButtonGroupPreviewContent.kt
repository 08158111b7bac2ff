/*
 * Builds a two-column preview of vertical TMOButtonGroup layouts. Because it extends ColumnScope,
 * it can only be called inside a caller's Column. A Row holds a left column of LARGE groups, a
 * vertical divider, and a right column of SMALL groups. Each column stacks groups with one, two
 * and three slots, separated by horizontal dividers. Every slot's onClick passes the one Context
 * read at the top, plus the slot's label, to showClickedToast, and all groups share one span, so
 * only size and slot count vary.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
 * Vertical button groups side by side: large buttons on the left, small buttons on the right.
 */
@Suppress("MagicNumber")
@Composable
private fun ColumnScope.ButtonGroupPreviewContent() {
    // Read once during composition and captured by the click lambdas, because LocalContext.current
    // can only be read from composable code, not from inside an onClick callback.
    val context = LocalContext.current
    // Shared by all eight groups, so changing it here changes the span of every group in both
    // columns.
    val groupSpan = TMOButtonGroupSpan.FILL

    // spacedBy places 12dp between each neighbouring pair of the three children (left column,
    // divider, right column), 24dp in total. Top alignment starts both columns at the same height
    // even though they differ in length.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on both columns splits the leftover width equally. For example, in a 400dp
        // row where the divider measured 17dp, each column gets (400 - 24 - 17) / 2 = 179.5dp.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only firstButton is given, so this group shows a single slot. The first two
            // arguments are positional and must stay in span, then arrangement, order.
            TMOButtonGroup(
                groupSpan,
                TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { showClickedToast(context, "First Button") },
                    )
                },
                size = TMOButtonSize.LARGE,
            )

            // Spacing comes from the theme's spacing scheme, and the same padding sits between
            // every pair of groups in both columns.
            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

            // Adds a secondary button as the second slot, making this a two-slot group.
            TMOButtonGroup(
                groupSpan,
                TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { showClickedToast(context, "First Button") },
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Second Button",
                        onClick = { showClickedToast(context, "Second Button") },
                    )
                },
                size = TMOButtonSize.LARGE,
            )

            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

            // The third slot holds a link rather than a button, so the slot takes a composable
            // lambda, not a particular button type.
            TMOButtonGroup(
                groupSpan,
                TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { showClickedToast(context, "First Button") },
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Second Button",
                        onClick = { showClickedToast(context, "Second Button") },
                    )
                },
                thirdButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { showClickedToast(context, "Link") },
                    )
                },
                size = TMOButtonSize.LARGE,
            )

            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

            // Same three slots and LARGE size as the group above.
            TMOButtonGroup(
                groupSpan,
                TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { showClickedToast(context, "First Button") },
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Second Button",
                        onClick = { showClickedToast(context, "Second Button") },
                    )
                },
                thirdButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { showClickedToast(context, "Link") },
                    )
                },
                size = TMOButtonSize.LARGE,
            )
        }

        // The height is fixed at 300dp, so the divider does not stretch with the columns, and
        // longer columns run past its end. The horizontal padding adds 8dp on each side to its
        // width.
        TMODivider(
            modifier = Modifier
                .height(300.dp)
                .padding(horizontal = 8.dp),
            orientation = TMODividerOrientation.VERTICAL,
        )

        // Uses the same modifiers as the left column so both columns get equal width; only the
        // size changes, to SMALL, in the groups below.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // SMALL group with one slot, matching the first LARGE group on the left.
            TMOButtonGroup(
                groupSpan,
                TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { showClickedToast(context, "First Button") },
                    )
                },
                size = TMOButtonSize.SMALL,
            )

            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

            TMOButtonGroup(
                groupSpan,
                TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { showClickedToast(context, "First Button") },
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Second Button",
                        onClick = { showClickedToast(context, "Second Button") },
                    )
                },
                size = TMOButtonSize.SMALL,
            )

            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

            TMOButtonGroup(
                groupSpan,
                TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { showClickedToast(context, "First Button") },
                    )
                },
                secondButton = {
                    TMOSecondaryButton(
                        text = "Second Button",
                        onClick = { showClickedToast(context, "Second Button") },
                    )
                },
                thirdButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { showClickedToast(context, "Link") },
                    )
                },
                size = TMOButtonSize.SMALL,
            )

            TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

            // Same slots as the group above. The second slot is written on one line but builds the
            // same secondary button.
            TMOButtonGroup(
                groupSpan,
                TMOButtonGroupArrangement.VERTICAL,
                firstButton = {
                    TMOPrimaryButton(
                        text = "First Button",
                        onClick = { showClickedToast(context, "First Button") },
                    )
                },
                secondButton = { TMOSecondaryButton(text = "Second Button", onClick = { showClickedToast(context, "Second Button") }) },
                thirdButton = {
                    TMOLinkWithOnClick(
                        text = "Link",
                        onClick = { showClickedToast(context, "Link") },
                    )
                },
                size = TMOButtonSize.SMALL,
            )
        }
    }
}
