/*
 * Draws a node's content with a horizontal band cleared where the label sits, using the bounds
 * held in labelBounds.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Draws the content with the label rectangle clipped out of it.
 */
internal class LabelCutoutDraw(
  private val labelBounds: MutableState<Rect>,
) : Function1<ContentDrawScope, Unit> {
  override fun invoke(drawWithContent: ContentDrawScope) {
    val left = labelBounds.value.left
    // With bounds left 16, top 0, right 80, bottom 20, the band is x 16..80 and y -10..10, which
    // is as tall as the label and centred on y 0 when its top is 0.
    val top0 = -(labelBounds.value.bottom - labelBounds.value.top)
    val top = top0 / 2
    val right = labelBounds.value.right
    val bottom = labelBounds.value.bottom / 2
    with(drawWithContent) {
      withTransform({
        // Difference drawing covers everything except the band, and withTransform restores the
        // clip afterwards.
        clipRect(
          left = left,
          top = top,
          right = right,
          bottom = bottom,
          clipOp = ClipOp.Companion.Difference,
        )
      },) {
        this@with.drawContent()
      }
    }
  }
}
