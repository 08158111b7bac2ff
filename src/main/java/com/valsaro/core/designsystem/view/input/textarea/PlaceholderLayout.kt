/*
 * Stacks the placeholder over the inner text field in one Box, and picks the placeholder colour
 * from the enabled flag.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldDefaults

/** Inner text field with the placeholder drawn over it while requested. */
internal class PlaceholderLayout(
  private val innerTextField: @Composable () -> Unit,
  private val showPlaceholder: Boolean,
  private val placeholderText: String,
  private val enabled: Boolean,
) {
  @Composable
  operator fun invoke() {
    // propagateMinConstraints gives both children the Box's minimum size, so the placeholder is
    // laid out over the field's area.
    Box(propagateMinConstraints = true) {
      // The field is emitted first, so the placeholder drawn after it appears on top.
      innerTextField()
      // Only the caller's flag decides visibility; the field's text is not checked here.
      if (showPlaceholder) {
        TMOInputFieldDefaults.placeholder(
          text = placeholderText,
          color =
            if (enabled) {
              TMOTheme.colorScheme.inputPlaceHolder
            } else {
              TMOTheme.colorScheme.inputDisabledPlaceHolder
            },
        )
      }
    }
  }
}
