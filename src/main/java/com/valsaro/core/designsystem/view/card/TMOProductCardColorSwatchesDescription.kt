/*
 * Semantics block, written as a class, that sets the swatch text given at construction as a node's
 * content description for accessibility services.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TMOProductCardColorSwatchesDescription(private val colorSwatchesContentDescription: String) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = colorSwatchesContentDescription
  }
}
