/*
 * Draws a horizontal chart axis in Compose: a dashed line and a row of small dots, one dot per
 * entry in the given list, stacked over each other in one Box. Theme values and colours are read
 * once from the composition locals and shared by both layers. The line canvas and the dot row get
 * the same start and end padding, so the first dot lines up with where the line begins.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
fun XAxis(xAxisList: List<String>)
{
    val twValues        = LocalTWValues.current
    val twColours       = LocalTWTheme.current.currentColours()
    val gap             =10f
    val pathEffect      = PathEffect.dashPathEffect(floatArrayOf(gap, gap),0f)
    Box(modifier = Modifier.wrapContentSize()) {
        // Draw the horizontal axis line
        Canvas(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(twValues.literals.lineThickness)
                .padding(
                    start = twValues.literals.axisLabelWidth,
                    end = twValues.paddings.xLarge
                )
                .semantics {
                    contentDescription = ""
                    focused = false
                }
        ) {
            // The line runs along the top edge (y = 0) of the padded drawing area, so its length
            // is the full width minus axisLabelWidth at the start and xLarge at the end.
            drawLine(
                color = twColours.divider.secondaryColor,
                start = Offset(0f,0f),
                end = Offset(size.width,0f),
                pathEffect = pathEffect
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    start = twValues.literals.axisLabelWidth,
                    end = twValues.paddings.xLarge
                )
        ) {
            // Draw a dot for each x-axis entry
            xAxisList.forEach {
                // This canvas has no content of its own, so wrapContentWidth gives it zero width
                // and each entry takes up only its xSmall start padding; neighbouring dots
                // therefore sit xSmall apart.
                Canvas(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(twValues.literals.bulletSize)
                        .padding(
                            start = twValues.paddings.xSmall
                        )
                ) {
                    // With no center given, the circle is centred on the zero-width drawing area:
                    // at its left edge after the padding and half of bulletSize down. The radius
                    // is a fixed 4 px whatever the screen density.
                    drawCircle(
                        color = twColours.divider.secondaryColor,
                        radius = 4f
                    )
                }
            }
        }
    }
}
