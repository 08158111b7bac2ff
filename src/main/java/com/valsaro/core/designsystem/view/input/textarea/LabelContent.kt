/*
 * Emits the eyebrow label with an optional replacement accessibility description, and writes the
 * label's placed bounds into the given labelBounds state through LabelBoundsListener.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.semantics

/** Label content: the eyebrow label, which reports its placed bounds. */
internal class LabelContent(
  private val labelContentDescription: String?,
  private val label: String,
  private val enabled: Boolean,
  private val labelBounds: MutableState<Rect>,
) {
  @Composable
  operator fun invoke() {
    // Both null and empty descriptions leave the modifier plain, so the label keeps its own
    // description; isNullOrEmpty also smart-casts the value to the non-null String that
    // LabelDescriptionSemantics requires.
    val labelModifier = if (labelContentDescription.isNullOrEmpty()) {
      Modifier
    } else {
      Modifier.semantics(properties = LabelDescriptionSemantics(labelContentDescription))
    }

    EyebrowLabel(
      label = label,
      enabled = enabled,
      modifier = labelModifier,
      onTextPlaced = LabelBoundsListener(labelBounds),
    )
  }
}
