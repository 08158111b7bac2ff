package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp

/**
 * Utility class to draw underline for a link specified in [layoutResult].
 *
 * Here is the implementation of the lambda function that draws the underline under the text layout
 * result. If [layoutResult] is not null, the function iterates over each line in the layout result.
 * For each line, it calculates the y-coordinate of the baseline, start, and end x-coordinates of
 * the text. It then converts the underline thickness to pixels and draws a line from the start to
 * the end of the text on the baseline.
 */
class TMOLinkUnderlineDrawer(
  private val layoutResult: MutableState<TextLayoutResult?>,
  private val linkUnderlineStrokeWidth: Dp,
  private val buttonContentColor: Color,
) : (DrawScope) -> Unit {
  override fun invoke(drawBehind: DrawScope) {
    // The state is read inside the draw lambda, so no underline is drawn until a layout result
    // exists, and later layouts replace the one used here.
    layoutResult.value?.let { textLayoutResult ->
      with(drawBehind) {
        val underlineWidth = linkUnderlineStrokeWidth
        val color = buttonContentColor
        // Draws one segment per laid-out line, so a wrapped link is underlined on every line, each
        // only as wide as its text.
        for (i in 0 until textLayoutResult.multiParagraph.lineCount) {
          val y = textLayoutResult.getLineBaseline(i)
          val startX = textLayoutResult.getLineLeft(i)
          val endX = textLayoutResult.getLineRight(i)
          // toPx() needs the DrawScope density, which is why this runs inside with(drawBehind).
          drawLine(
            color = color,
            start = Offset(startX, y),
            end = Offset(endX, y),
            strokeWidth = underlineWidth.toPx(),
          )
        }
      }
    }
  }
}
