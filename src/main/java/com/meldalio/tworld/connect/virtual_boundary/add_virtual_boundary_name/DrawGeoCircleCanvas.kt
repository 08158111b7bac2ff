/*
 * Returns a draw block that paints a circle marker sized from componentSize. It draws a
 * translucent outline, a translucent fill, a solid dot and a radius line. The state is read inside
 * the block, so a new size shows up on the next draw.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal fun DrawGeoCircleCanvas(colors: TWColours, values: TWValues, componentSize: MutableState<Size>): DrawScope.() -> Unit {
    return {
        val mSize = componentSize.value
        val mWidth = mSize.width
        val mHeight = mSize.height

        // The radius is a quarter of the width. On a 400 px wide canvas the radius is 100, the
        // centre is at x 200, and the radius line ends at x 300.
        val mRadius = mWidth.div(4f)
        val mCenter = Offset(x = mWidth.div(2f), y = mHeight.div(2f))

        drawCircle(
            color = colors.text.focusBorder.copy(alpha = 0.35f),
            radius = mRadius,
            center = mCenter,
            style = Stroke(width = 4f)
        )

        drawCircle(
            color = colors.text.focusBorder.copy(alpha = 0.30f),
            radius = mRadius,
            center = mCenter
        )

        // No center is given, so this uses DrawScope's own centre. That matches mCenter only while
        // the draw area equals componentSize.
        drawCircle(
            color = colors.text.focusBorder,
            radius = values.literals.strokeWidth.toPx()
        )

        drawLine(
            color = colors.text.focusBorder,
            start = mCenter,
            end = Offset(x = mCenter.x + mRadius, y = mCenter.y),
            strokeWidth = 4f
        )

    }
}
