package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

/**
 * Stores the bounds at which the label text was placed.
 */
internal class LabelBoundsListener(
  private val labelBounds: MutableState<Rect>,
) : Function1<Rect, Unit> {
  override fun invoke(bounds: Rect) {
    // Writing this state redraws anything that reads it in a draw, such as LabelCutoutDraw.
    labelBounds.value = bounds
  }
}
