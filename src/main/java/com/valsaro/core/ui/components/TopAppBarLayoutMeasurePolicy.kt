/*
 * Lays out the app bar's four children, which it finds by layoutId: the navigation icon, the
 * action icons, the title icon and the title. The icons are measured first, and the title icon and
 * title share whatever width is left. The bar's height comes from the height property, not from
 * the constraints. The title's vertical position follows verticalArrangement and
 * titleBottomPadding, and its horizontal position follows horizontalArrangement. The title icon is
 * always placed directly before the title.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

import kotlin.math.max
import kotlin.math.roundToInt

import unnamed.IntArithmetic

internal class TopAppBarLayoutMeasurePolicy(
    val height: Float,
    val verticalArrangement: Arrangement.Vertical,
    val titleBottomPadding: Int,
    val horizontalArrangement: Arrangement.Horizontal
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints) = with(constraints) {
        // first throws if no child has the matching id. minWidth 0 lets an icon be narrower than
        // the bar.
        val navigationIconPlaceable =
            measurables.first { it.layoutId == "navigationIcon" }.measure(copy(minWidth = 0))
        val actionIconsPlaceable =
            measurables.first { it.layoutId == "actionIcons" }.measure(copy(minWidth = 0))

        // For example, a 400 px bar with a 48 px navigation icon and 96 px of actions leaves 256
        // px. An infinite width is kept as is, because subtracting from Constraints.Infinity would
        // give a meaningless finite bound.
        val maxTitleWidth =
            if (maxWidth == Constraints.Infinity) {
                maxWidth
            } else {
                (maxWidth - navigationIconPlaceable.width - actionIconsPlaceable.width).coerceAtLeast(
                    0
                )
            }

        val titleIconPlaceable =
            measurables
                .first { it.layoutId == "titleIcon" }
                .measure(copy(minWidth = 0, maxWidth = maxTitleWidth))

        // The title gets what the title icon leaves: with 256 px and a 24 px icon, that is 232 px,
        // clamped at 0.
        val titlePlaceable =
            measurables
                .first { it.layoutId == "title" }
                .measure(
                    copy(
                        minWidth = 0,
                        maxWidth =
                            if (maxTitleWidth == Constraints.Infinity) maxTitleWidth
                            else (maxTitleWidth - titleIconPlaceable.width).coerceAtLeast(0)
                    )
                )

        // A title without a first baseline is treated as if its baseline were at 0.
        val titleBaseline =
            if (titlePlaceable[FirstBaseline] != AlignmentLine.Unspecified) titlePlaceable[FirstBaseline] else 0

        // The height is fixed by the property and ignores the incoming height constraints.
        val layoutHeight = height.roundToInt()

        val titleY =
            when (verticalArrangement) {
                Arrangement.Bottom -> {
                    if (titleBottomPadding == 0) {
                        layoutHeight - titlePlaceable.height
                    } else {
                        // For example, with padding 28, title height 20 and baseline 16, this is
                        // 24, so titleY is layoutHeight minus 44. A negative value is clamped to
                        // 0, which puts the title flush with the bottom.
                        val paddingFromBottom = titleBottomPadding - titlePlaceable.height + titleBaseline
                        layoutHeight - titlePlaceable.height - max(0, paddingFromBottom)
                    }
                }

                // Integer division puts any odd pixel below the title.
                Arrangement.Center -> {
                    (layoutHeight - titlePlaceable.height) / 2
                }

                else -> 0
            }

        val titleIconY = IntArithmetic.offset(titlePlaceable.height, titleIconPlaceable.height, 2, titleY)

        val titleX =
            when (horizontalArrangement) {
                // The title is centered in the full bar width, not between the icons: with a 400
                // px bar and a 200 px title, x is 100.
                Arrangement.Center -> (maxWidth - titlePlaceable.width) / 2
                Arrangement.End -> maxWidth - titlePlaceable.width - actionIconsPlaceable.width
                else -> titleIconPlaceable.width + max(
                    roundToPx(titleStartMinimum),
                    navigationIconPlaceable.width
                )
            }

        layout(constraints.maxWidth, layoutHeight) {
            navigationIconPlaceable.placeRelative(
                0,
                (layoutHeight - navigationIconPlaceable.height) / 2
            )
            // Each case equals titleX minus the title icon's width, so the icon always ends
            // exactly where the title starts.
            titleIconPlaceable.placeRelative(
                when (horizontalArrangement) {
                Arrangement.Center -> (maxWidth - titlePlaceable.width) / 2 - titleIconPlaceable.width
                Arrangement.End -> maxWidth - titlePlaceable.width - actionIconsPlaceable.width - titleIconPlaceable.width
                else -> max(
                    roundToPx(titleStartMinimum),
                    navigationIconPlaceable.width
                )
            },
                titleIconY
            )
            // placeRelative mirrors these x positions in right-to-left layouts.
            titlePlaceable.placeRelative(titleX, titleY)
            // The actions are pinned to the far edge and centered vertically, like the navigation
            // icon.
            actionIconsPlaceable.placeRelative(
                constraints.maxWidth - actionIconsPlaceable.width,
                (layoutHeight - actionIconsPlaceable.height) / 2
            )
        }
    }
}
