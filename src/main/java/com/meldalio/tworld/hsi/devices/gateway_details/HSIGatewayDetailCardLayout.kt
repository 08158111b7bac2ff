/*
 * Serves as a layout measure lambda for a single child. The reported width adds the padding back,
 * and the height is the child's own.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset

// Measures the content narrower by the side padding on both sides and places it inset by that padding.
internal class HSIGatewayDetailCardLayout(private val sidePadding: Dp) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // The padding counts twice, once per side: 8dp at density 2.0 gives 16px, so 32px in
        // total.
        val totalPadding: Int = with(measureScope) { sidePadding.roundToPx() } * 2
        // The offset narrows both the minimum and maximum width by that total.
        val placeable: Placeable = measurable.measure(constraints.offset(horizontal = -totalPadding))
        return measureScope.layout(placeable.width + totalPadding, placeable.height) {
            placeable.place(with(measureScope) { sidePadding.roundToPx() }, 0)
        }
    }
}
