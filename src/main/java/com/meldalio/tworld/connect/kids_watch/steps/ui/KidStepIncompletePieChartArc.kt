/*
 * Draws the progress ring of the steps chart on a canvas that fills its parent, inset by the
 * standard padding. It draws a single round-capped stroke in the primary line colour, with the
 * sweep taken directly from convertedValue. For example, 90f draws a quarter ring from twelve to
 * three o'clock.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.withTestTag

@Composable
fun KidStepIncompletePieChartArc(convertedValue: Float) {
    val colors = LocalThemeHolder.current.colours()
    val sizes = LocalTWValues.current
    // The padding shrinks the arc's bounds. The stroke width of 25f is in raw pixels and is
    // centred on the arc, so half of its width lies outside those bounds.
    Canvas(
        modifier = Modifier.fillMaxSize()
            .padding(sizes.paddings.standard)
            .withTestTag(tag = "kids_watch_step_incomplete_chart"),
        onDraw = {
            // Arc starts at the top and sweeps clockwise by the converted value in degrees
            drawArc(
                brush = SolidColor(colors.lineGraph.primaryLine),
                startAngle = -90f,
                sweepAngle = convertedValue,
                useCenter = false,
                style = Stroke(width = 25f, cap = StrokeCap.Round)
            )
        }
    )
}
