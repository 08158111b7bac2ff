/*
 * Semantics block for Modifier.semantics that sets the node's content description to the fixed
 * string it was built with.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Semantics callback that overrides the eyebrow label's content description. */
internal class LabelDescriptionSemantics(
  private val labelContentDescription: String,
) : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = labelContentDescription
  }
}
