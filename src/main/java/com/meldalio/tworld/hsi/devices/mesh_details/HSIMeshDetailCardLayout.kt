/*
 * Lays out one child with equal horizontal padding on each side. The child is measured narrower by
 * both paddings, and the layout reports a width that is that much larger.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset

private class HSIMeshDetailCardLayout(private val sidePadding: Dp) :
  (
  MeasureScope,
  Measurable,
  Constraints,
) -> MeasureResult {
  override fun invoke(
    scope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints,
  ): MeasureResult {
    val initialWidth = scope.run { 2 * sidePadding.roundToPx() }
    // If sidePadding rounds to 16 px, initialWidth is 32, so a 400 px max width leaves the child
    // 368 and the layout reports 368 + 32.
    val placeable = measurable.measure(
      constraints.offset(horizontal = -initialWidth)
    )

    val maxComponentWidth = placeable.width

    val width = maxComponentWidth + scope.run { 2 * sidePadding.roundToPx() }

    return scope.layout(
      width = width,
      height = placeable.height,
      placementBlock = HSIMeshDetailCardLayoutPlacement(
        placeable, scope, sidePadding
      )
    )
  }
}
