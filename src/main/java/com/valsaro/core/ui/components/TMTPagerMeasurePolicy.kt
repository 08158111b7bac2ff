/*
 * Measures every pager child at one fixed main-axis size, a fraction of the available width or
 * height. It then places only the pages whose positions fall within the viewport, shifted by the
 * shared state's animated offset. Each measure pass writes the rounded page size into that state
 * and reads its offset and spacing back.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Items must match the measurables one to one, since placement looks up placeables by item index.
 */
internal class TMTPagerMeasurePolicy(
    val orientation: Orientation,
    val state: PagerState,
    val items: List<Any>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val mainAxisMaxSize = mainAxisMaxSize(constraints, orientation)
        // For example, a 1000 px width with a fraction of 0.8 gives an 800 px page.
        val mainAxisPageSize = mainAxisMaxSize * state.currentPageOffset

        // The main axis is pinned to the page size, and the cross-axis minimum drops to 0.
        val pageConstraints = when (orientation) {
            Orientation.Horizontal ->
                constraints.copy(
                    minHeight = 0,
                    minWidth = mainAxisPageSize.roundToInt(),
                    maxWidth = mainAxisPageSize.roundToInt()
                )
            Orientation.Vertical ->
                constraints.copy(
                    minHeight = mainAxisPageSize.roundToInt(),
                    maxHeight = mainAxisPageSize.roundToInt(),
                    minWidth = 0
                )
        }
        val placeables = measurables.map { measurable ->
            measurable.measure(pageConstraints)
        }

        val crossAxisMaxSize = when (orientation) {
            Orientation.Horizontal -> {
                // The tallest page sets the pager height; with no pages it is 0.
                placeables.maxOfOrNull { it.height } ?: 0
            }
            Orientation.Vertical -> {
                placeables.maxOfOrNull { it.width } ?: 0
            }
        }

        val measuredPageSize = (state.currentPageOffset * mainAxisMaxSize).roundToInt()
        state.pageSizeInt = measuredPageSize
        val centerPageOffset = measuredPageSize / 2

        val expectedPagerSize = when (orientation) {
            Orientation.Horizontal ->
                Pair(mainAxisMaxSize, crossAxisMaxSize)
            Orientation.Vertical ->
                Pair(crossAxisMaxSize, mainAxisMaxSize)
        }

        return layout(expectedPagerSize.first, expectedPagerSize.second) {
            // Centers page 0 at offset 0: with 1000 and 800 this is 500 - 400 = 100.
            val pageXCenter = mainAxisMaxSize / 2 - centerPageOffset
            val offsetValue = state.offsetAnimatable.value
            val offsetFloorValue = offsetValue.roundToInt()
            // Place pages
            val spacing = state.pageSpacing.roundToInt()
            val per = measuredPageSize + state.pageSpacing
            val firstVisible = offsetValue - measuredPageSize
            // With offset 0 and no spacing, ceil((-800 - 100) / 800) = -1 is clamped to 0.
            val firstIndex = maxOf(ceil((firstVisible - pageXCenter) / per).toInt(), 0)
            // Here (1000 - 100) / 800 truncates to 1, so pages 0 and 1 land at 100 and 900.
            val lastIndex =
                minOf(((mainAxisMaxSize + offsetValue - pageXCenter) / per).toInt(), items.lastIndex)

            for (i in firstIndex..lastIndex) {
                // Steps by page size plus rounded spacing, minus the rounded offset.
                val pageXOffset = (measuredPageSize + spacing) * i - offsetFloorValue + pageXCenter
                val placeable = placeables[i]

                if (orientation == Orientation.Horizontal) {
                    placeable.place(pageXOffset, 0, zIndex = 0f)
                } else {
                    placeable.place(0, pageXOffset, zIndex = 0f)
                }
            }
        }
    }
}
