/*
 * Draws a dashed outline around the whole area that the caller's modifier gives a Canvas, for use
 * as a divider. The default thickness and colour are read from the TW values and theme composition
 * locals, so those must be provided, as the preview does by wrapping the divider in
 * TWThemeWrapper.
 */
package com.meldalio.tworld.reusables.dividers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
fun TWDashedDivider(
    modifier: Modifier,
    thickness: Dp = LocalTWValues.current.literals.dividerThickness,
    color: Color = LocalTWTheme.current.currentColours().divider.color,
    phase: Float = 40f,
    intervals: FloatArray = floatArrayOf(5f, 5f)
){
    Canvas(
        modifier = modifier
    ) {
        // With no size or corner radius given, the rect fills the canvas with square corners.
        // Intervals 5f, 5f draw 5 px and then leave a 5 px gap. Phase 40 is four whole 10 px
        // cycles, so the dashes start as they would with phase 0.
        drawRoundRect(
            color = color,
            style = Stroke(
                width = thickness.toPx(),
                pathEffect = PathEffect.dashPathEffect(intervals,phase)
            )
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFF000000)
private fun TWDividerPreview() {
    TWThemeWrapper {
        TWDashedDivider(
            modifier = Modifier.size(1.dp)
        )
    }
}
