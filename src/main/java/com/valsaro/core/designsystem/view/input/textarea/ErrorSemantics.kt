package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error

/**
 * Semantics callback that adds the error accessibility property when an error message is present.
 */
internal class ErrorSemantics(
  private val errorMessage: String?,
) : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    // A null message adds no property. An empty string still marks the node as in error.
    errorMessage?.let { semantics.error(it) }
  }
}
