/*
 * Lays out a two-column showcase of vertical button groups, large on the left and small on the
 * right, with a vertical divider between the columns. Each column stacks three groups with
 * horizontal dividers between them. The first two groups are identical, holding a primary, a
 * secondary and a tertiary-with-chevron button, and the third holds a primary button and a link.
 * The context is read once at the top and captured by every click handler, which passes it with a
 * label to showClickedToast.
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
 * The object holds one lambda in a val, so every caller gets the same content instance rather than
 * a new lambda on each access.
 */
internal object ComposableSingletonsTMOButtonGroupKt10 {
    /**
     * The receiver is ColumnScope, so callers must invoke this inside a Column, though the body
     * builds its own Row. LocalContext is read here, once per composition of the lambda, and the
     * same value is captured by all sixteen click handlers below.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        val context = LocalContext.current

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both columns use weight(1f), so they split evenly whatever Row width is left after
            // the divider and the two 12dp spacedBy gaps. Counting the divider's 8dp horizontal
            // padding, each column edge sits 20dp from the divider line.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The first large group fills its three slots in order: primary, secondary, then
                // tertiary with chevron. Each click handler passes the same label that its button
                // shows.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    size = TMOButtonSize.LARGE,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "First Button",
                            onClick = { showClickedToast(context, "First Button") }
                        )
                    },
                    secondButton = {
                        TMOSecondaryButton(
                            text = "Second Button",
                            onClick = { showClickedToast(context, "Second Button") }
                        )
                    },
                    thirdButton = {
                        TMOTertiaryButtonWithChevron(
                            text = "Third Button",
                            onClick = { showClickedToast(context, "Third Button") }
                        )
                    }
                )

                // The vertical padding comes from the theme's dividerSpacing rather than a fixed
                // dp value, so the gap above and below every horizontal divider follows the theme.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

                // This group takes the same arguments and slot contents as the group above, so an
                // edit to one leaves the two groups different unless it is repeated here.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    size = TMOButtonSize.LARGE,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "First Button",
                            onClick = { showClickedToast(context, "First Button") }
                        )
                    },
                    secondButton = {
                        TMOSecondaryButton(
                            text = "Second Button",
                            onClick = { showClickedToast(context, "Second Button") }
                        )
                    },
                    thirdButton = {
                        TMOTertiaryButtonWithChevron(
                            text = "Third Button",
                            onClick = { showClickedToast(context, "Third Button") }
                        )
                    }
                )

                // This divider separates the repeated three-button groups from the two-slot group
                // that follows.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

                // No thirdButton is passed, so this group has only two slots. The second slot is a
                // link whose visible text is Link, while its click passes Link Button to the
                // toast.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    size = TMOButtonSize.LARGE,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "First Button",
                            onClick = { showClickedToast(context, "First Button") }
                        )
                    },
                    secondButton = {
                        TMOLinkWithOnClick(
                            text = "Link",
                            onClick = { showClickedToast(context, "Link Button") }
                        )
                    }
                )
            }
            // Vertical divider between columns
            TMODivider(
                modifier = Modifier
                    .height(300.dp)
                    .padding(horizontal = 8.dp),
                orientation = TMODividerOrientation.VERTICAL,
            )

            // The right column has the same structure as the left, and only each group's size
            // argument changes, SMALL instead of LARGE. The vertical divider before it has a fixed
            // 300dp height, so it does not grow or shrink with the columns.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is the SMALL counterpart of the first left-hand group, with the same labels
                // and toast texts.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    size = TMOButtonSize.SMALL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "First Button",
                            onClick = { showClickedToast(context, "First Button") }
                        )
                    },
                    secondButton = {
                        TMOSecondaryButton(
                            text = "Second Button",
                            onClick = { showClickedToast(context, "Second Button") }
                        )
                    },
                    thirdButton = {
                        TMOTertiaryButtonWithChevron(
                            text = "Third Button",
                            onClick = { showClickedToast(context, "Third Button") }
                        )
                    }
                )

                // Spacing again comes from dividerSpacing, so it matches the left column at the
                // same theme.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

                // This repeats the group above, matching the repetition at the same place in the
                // left column.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    size = TMOButtonSize.SMALL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "First Button",
                            onClick = { showClickedToast(context, "First Button") }
                        )
                    },
                    secondButton = {
                        TMOSecondaryButton(
                            text = "Second Button",
                            onClick = { showClickedToast(context, "Second Button") }
                        )
                    },
                    thirdButton = {
                        TMOTertiaryButtonWithChevron(
                            text = "Third Button",
                            onClick = { showClickedToast(context, "Third Button") }
                        )
                    }
                )

                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerSpacing))

                // This is the two-slot link group at SMALL size. When this Column closes, the Row
                // ends, and its Top alignment keeps both columns starting at the same edge even if
                // their heights differ.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    size = TMOButtonSize.SMALL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "First Button",
                            onClick = { showClickedToast(context, "First Button") }
                        )
                    },
                    secondButton = {
                        TMOLinkWithOnClick(
                            text = "Link",
                            onClick = { showClickedToast(context, "Link Button") }
                        )
                    }
                )
            }
        }
    }
}
