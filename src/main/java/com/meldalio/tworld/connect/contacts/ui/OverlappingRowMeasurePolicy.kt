/*
 * Lays out children in one row where each child overlaps the one before it, measuring every child
 * with the parent's constraints. The row is as tall as the tallest child and as wide as the first
 * child plus overlapFactor times the summed widths of the rest. Earlier children are drawn above
 * later ones.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class OverlappingRowMeasurePolicy(
        val overlapFactor: Float
) : MeasurePolicy {
    override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
    ): MeasureResult {
        val placeables: List<Placeable> = measurables.map {
            it.measure(constraints)
        }

        val maxHeight = placeables.maxOf { it.height }

        val totalWidth = placeables.subList(1, placeables.size).fold(0) { acc, e ->
            acc + e.width
        }

        // The first item keeps its full width, every following one only adds its overlapped share.
        return layout((totalWidth * overlapFactor + placeables[0].width).toInt(), maxHeight) {
            var xPosition = 0
            // The z-index starts at 3 and drops by one per child, so the first child is drawn on
            // top of the rest.
            var zPosition = 3f
            placeables.forEach {
                it.place(xPosition, 0, zPosition)
                // Each step advances by only overlapFactor of the current width; widths 40 and 40
                // with factor 0.5 place children at x 0 and 20, in a row 60 wide.
                xPosition += (it.width * overlapFactor).toInt()
                zPosition--
            }
        }
    }
}
