/*
 * Renders a preview panel of vertically arranged HUG-span button groups in a Row with two
 * equal-width columns and a vertical divider between them. The left column shows LARGE groups
 * holding one, two, three and three buttons. The right column shows the same pattern with SMALL
 * groups, and each of its buttons also sets its own buttonSpan to HUG. Every button's click shows
 * a toast with that button's own label. The toasts use one Context, read from LocalContext once
 * per composition.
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

// Preview content: vertical HUG button groups, large buttons on the left and small buttons on the right.
object ComposableSingletonsTMOButtonGroup1 {
    /**
     * Must be called from composition, because its body reads a CompositionLocal and emits layout.
     * Callers pass the surrounding ColumnScope as a plain argument.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        // Read here, in composable scope, and captured by every onClick lambda below. Clicks run
        // outside composition, where LocalContext cannot be read, so the lambdas need this
        // captured value.
        val context = LocalContext.current
        // The Row's three children are left column, divider and right column, and spacedBy(12.dp)
        // puts 12 dp between each pair. Top alignment keeps the two columns level at the top even
        // when their heights differ. Both columns use weight(1f), so they split the width left
        // over after the unweighted divider and the spacing. For example, a 1000 dp Row with the
        // divider at its requested 300 dp leaves 1000 − 300 − 24 = 676 dp, so each column gets 338
        // dp.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Column 1
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This group fills only the firstButton slot. The second and third slots are left
                // to TMOButtonGroup's defaults. No buttonSpan is given, so the button keeps its
                // own default span inside the HUG group.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "Primary Button with longtext",
                            onClick = {
                                context.showClickedToast("Primary Button with longtext")
                            },
                        )
                    },
                    size = TMOButtonSize.LARGE,
                )

                // The divider separates consecutive groups. TMOTheme's medium spacing token is
                // applied above and below it, so the gap follows the theme and not a fixed dp
                // value.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

                // This group has two slots, with the secondary button first and the tertiary
                // second. TMOTertiaryButton takes its text through the label parameter, not text.
                // Each toast string matches its button's label, so the toast shows which button
                // was tapped.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    firstButton = {
                        TMOSecondaryButton(
                            text = "Secondary Button with longtext",
                            onClick = {
                                context.showClickedToast("Secondary Button with longtext")
                            },
                        )
                    },
                    secondButton = {
                        TMOTertiaryButton(
                            label = "Tertiary Button with longtext",
                            onClick = {
                                context.showClickedToast("Tertiary Button with longtext")
                            },
                        )
                    },
                    size = TMOButtonSize.LARGE,
                )

                // This divider uses the same themed vertical padding as the first one, which keeps
                // the gaps between groups even down the column.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

                // This group fills all three slots in the order primary, secondary, tertiary. It
                // is the first LARGE group that fills all three slots.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "Primary Button with longtext",
                            onClick = {
                                context.showClickedToast("Primary Button with longtext")
                            },
                        )
                    },
                    secondButton = {
                        TMOSecondaryButton(
                            text = "Secondary Button with longtext",
                            onClick = {
                                context.showClickedToast("Secondary Button with longtext")
                            },
                        )
                    },
                    thirdButton = {
                        TMOTertiaryButton(
                            label = "Tertiary Button with longtext",
                            onClick = {
                                context.showClickedToast("Tertiary Button with longtext")
                            },
                        )
                    },
                    size = TMOButtonSize.LARGE,
                )

                // This is the last divider in the left column. It separates the third group from
                // the fourth.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

                // This group has the same buttons, labels, order and LARGE size as the one before
                // it. The left column therefore ends with two identical three-button groups.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "Primary Button with longtext",
                            onClick = {
                                context.showClickedToast("Primary Button with longtext")
                            },
                        )
                    },
                    secondButton = {
                        TMOSecondaryButton(
                            text = "Secondary Button with longtext",
                            onClick = {
                                context.showClickedToast("Secondary Button with longtext")
                            },
                        )
                    },
                    thirdButton = {
                        TMOTertiaryButton(
                            label = "Tertiary Button with longtext",
                            onClick = {
                                context.showClickedToast("Tertiary Button with longtext")
                            },
                        )
                    },
                    size = TMOButtonSize.LARGE,
                )
            }

            // The modifier is passed positionally as the divider's first argument. It requests a
            // width of 300 dp and insets the content by 8 dp on each side. The VERTICAL
            // orientation makes it the separator between the two weighted columns.
            TMODivider(
                Modifier
                    .width(300.dp)
                    .padding(horizontal = 8.dp),
                orientation = TMODividerOrientation.VERTICAL,
            )

            // Column 2
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The right column starts the same one-, two-, three-, three-button sequence, now
                // at SMALL size. Unlike the left column, each button here also sets buttonSpan to
                // HUG, matching the group's HUG span.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "Primary Hug Button",
                            onClick = {
                                context.showClickedToast("Primary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    size = TMOButtonSize.SMALL,
                )

                // This divider uses the same themed medium padding as the left column, so vertical
                // gaps line up between the two columns when the groups have equal heights.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

                // This is the two-button SMALL group: secondary then tertiary, both with span HUG.
                // The "Hug" labels are shorter than the left column's long-text labels.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    firstButton = {
                        TMOSecondaryButton(
                            text = "Secondary Hug Button",
                            onClick = {
                                context.showClickedToast("Secondary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    secondButton = {
                        TMOTertiaryButton(
                            label = "Tertiary Hug Button",
                            onClick = {
                                context.showClickedToast("Tertiary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    size = TMOButtonSize.SMALL,
                )

                // This divider separates the two-button group from the first three-button group in
                // the right column.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

                // This is the three-button SMALL group, with primary, secondary and tertiary each
                // set to HUG. Each button's click toasts the exact label it displays.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "Primary Hug Button",
                            onClick = {
                                context.showClickedToast("Primary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    secondButton = {
                        TMOSecondaryButton(
                            text = "Secondary Hug Button",
                            onClick = {
                                context.showClickedToast("Secondary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    thirdButton = {
                        TMOTertiaryButton(
                            label = "Tertiary Hug Button",
                            onClick = {
                                context.showClickedToast("Tertiary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    size = TMOButtonSize.SMALL,
                )

                // This is the final divider in the right column, placed before the last group.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

                // This group repeats the previous group's buttons, labels and SMALL size. It
                // mirrors the left column, which also ends with a repeated three-button group.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.VERTICAL,
                    firstButton = {
                        TMOPrimaryButton(
                            text = "Primary Hug Button",
                            onClick = {
                                context.showClickedToast("Primary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    secondButton = {
                        TMOSecondaryButton(
                            text = "Secondary Hug Button",
                            onClick = {
                                context.showClickedToast("Secondary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    thirdButton = {
                        TMOTertiaryButton(
                            label = "Tertiary Hug Button",
                            onClick = {
                                context.showClickedToast("Tertiary Hug Button")
                            },
                            buttonSpan = TMOButtonSpan.HUG,
                        )
                    },
                    size = TMOButtonSize.SMALL,
                )
            }
        }
    }
}
