/*
 * Lays out a single child at the incoming constraints, then reports a height 72dp shorter than the
 * child's and draws the child 72dp higher, so its top strip sits above the layout's bounds.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object NetworkPassUsageWidgetMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // Only the first child is measured and placed, so any others are dropped, and an empty
        // list throws from first().
        val placeable = measurables.first().measure(constraints)

        // Report a height 72dp shorter and shift the content up by the same amount
        return layout(placeable.width, placeable.height - 72.dp.roundToPx()) {
            // At density 2, 72dp is 144px, so a 400px child reports 256px and is placed at y =
            // -144.
            placeable.place(0, -72.dp.roundToPx())
        }
    }
}
