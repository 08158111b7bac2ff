/*
 * Lays out a side-by-side preview of button groups: a row holds two equally weighted columns split
 * by a vertical divider. The left column stacks three LARGE groups and the right column stacks
 * three SMALL groups, with a horizontal divider between groups. In each column the first two
 * groups fill three slots and the last fills two, giving eight entries per column. The Android
 * context is read once and passed to every slot helper and to the inline link, so each click
 * handler hands its label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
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
 * Stateless holder with no fields; its one composable entry point rebuilds the whole layout on
 * each composition.
 */
internal object ComposableSingletonsTMOButtonGroup13 {
    @Composable
    fun ColumnScope.invoke() {
        // This is read here because LocalContext can only be read inside composition, while the
        // helpers' onClick lambdas run outside it and so must capture this value.
        val context = LocalContext.current
        // The row has three children (left column, divider, right column), so spacedBy(12.dp)
        // inserts two gaps, 24dp in total, before the columns are sized.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Companion.j
        ) {
            // Both columns use weight 1.0 with fill true. The row first measures the unweighted
            // divider, then splits the remaining width equally: on a 400dp row with a divider d dp
            // wide, each column gets (376 - d) / 2 dp.
            Column(
                modifier = Modifier.weight(1.0f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.n
            ) {
                // Each slot lambda builds a new helper around the captured context and calls its
                // invoke, so the helper objects are recreated whenever that slot recomposes.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = {
                        ComposableSingletonsTMOButtonGroup13111(
                            context
                        ).invoke()
                    },
                    secondButton = {
                        ComposableSingletonsTMOButtonGroup13112(
                            context
                        ).invoke()
                    },
                    thirdButton = {
                        ComposableSingletonsTMOButtonGroup13113(
                            context
                        ).invoke()
                    },
                    size = TMOButtonSize.LARGE
                )
                // The spacing between groups comes from the theme's spacing scheme rather than a
                // fixed dp value, so it changes with the theme.
                TMODivider(
                    modifier = Modifier.padding(
                        vertical = TMOTheme.getSpacingScheme().verticalPadding
                    )
                )
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = {
                        ComposableSingletonsTMOButtonGroup13114(
                            context
                        ).invoke()
                    },
                    secondButton = {
                        ComposableSingletonsTMOButtonGroup13115(
                            context
                        ).invoke()
                    },
                    thirdButton = {
                        ComposableSingletonsTMOButtonGroup13116(
                            context
                        ).invoke()
                    },
                    size = TMOButtonSize.LARGE
                )
                TMODivider(
                    modifier = Modifier.padding(
                        vertical = TMOTheme.getSpacingScheme().verticalPadding
                    )
                )
                // thirdButton is left at its default, so this group shows only two entries.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = {
                        ComposableSingletonsTMOButtonGroup13117(
                            context
                        ).invoke()
                    },
                    secondButton = {
                        ComposableSingletonsTMOButtonGroup13118(
                            context
                        ).invoke()
                    },
                    size = TMOButtonSize.LARGE
                )
            }
            // The divider has no weight, so its width plus 16dp of horizontal padding (8dp per
            // side) is subtracted before the columns share the rest.
            TMODivider(
                modifier = SizeKt.i(Modifier.Companion, 300.dp).padding(horizontal = 8.dp),
                orientation = TMODividerOrientation.VERTICAL
            )
            Column(
                modifier = Modifier.weight(1.0f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.n
            ) {
                // The right column repeats the left column's group pattern at SMALL size, so each
                // size can be compared against its LARGE counterpart in the same position.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = {
                        ComposableSingletonsTMOButtonGroup13121(
                            context
                        ).invoke()
                    },
                    secondButton = {
                        ComposableSingletonsTMOButtonGroup13122(
                            context
                        ).invoke()
                    },
                    thirdButton = {
                        ComposableSingletonsTMOButtonGroup13123(
                            context
                        ).invoke()
                    },
                    size = TMOButtonSize.SMALL
                )
                TMODivider(
                    modifier = Modifier.padding(
                        vertical = TMOTheme.getSpacingScheme().verticalPadding
                    )
                )
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = {
                        ComposableSingletonsTMOButtonGroup13124(
                            context
                        ).invoke()
                    },
                    secondButton = {
                        ComposableSingletonsTMOButtonGroup13125(
                            context
                        ).invoke()
                    },
                    thirdButton = {
                        ComposableSingletonsTMOButtonGroup13126(
                            context
                        ).invoke()
                    },
                    size = TMOButtonSize.SMALL
                )
                TMODivider(
                    modifier = Modifier.padding(
                        vertical = TMOTheme.getSpacingScheme().verticalPadding
                    )
                )
                // The second slot is built inline instead of through a helper; its onClick
                // captures the same context and passes the Link label.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = {
                        ComposableSingletonsTMOButtonGroup13127(
                            context
                        ).invoke()
                    },
                    secondButton = {
                        TMOLinkWithOnClick(
                            text = "Link",
                            onClick = { showClickedToast(context, "Link") }
                        )
                    },
                    size = TMOButtonSize.SMALL
                )
            }
        }
    }
}
