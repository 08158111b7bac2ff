/*
 * Wraps the four arguments of one EyebrowLabel call so that the same label can be emitted later as
 * a composable by invoking the instance.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

/**
 * Renders [EyebrowLabel] again with its captured arguments.
 */
internal class EyebrowLabelContent(
  private val label: String,
  private val enabled: Boolean,
  private val modifier: Modifier,
  private val onTextPlaced: (Rect) -> Unit,
) {
  @Composable
  operator fun invoke() {
    // Arguments are passed in the captured order, positionally.
    EyebrowLabel(label, enabled, modifier, onTextPlaced)
  }
}
