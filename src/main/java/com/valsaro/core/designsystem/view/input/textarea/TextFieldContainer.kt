/*
 * Draws the outlined text-field container inside a Box whose drawing has the label band cut out,
 * so the outline is not drawn behind the label. Colours come from
 * TMOInputFieldDefaults.textFieldColors, built from the empty and error flags.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.testTag
import com.valsaro.core.designsystem.view.input.TMOInputFieldDefaults

/** Outlined container of the text area, with the label cut out of its border. */
internal class TextFieldContainer(
  private val labelBounds: MutableState<Rect>,
  private val enabled: Boolean,
  private val interactionSource: MutableInteractionSource,
  private val isEmpty: Boolean,
  private val isError: Boolean,
) {
  @Composable
  operator fun invoke() {
    // LabelCutoutDraw reads labelBounds while drawing, so a new label position changes what is
    // drawn; the test tag lets UI tests locate the container.
    Box(
      modifier = Modifier
        .drawWithContent(LabelCutoutDraw(labelBounds))
        .testTag("textFieldContainer"),
      propagateMinConstraints = true,
    ) {
      // Container receives isError as false while the real flag goes only into textFieldColors, so
      // the error look depends on those colours.
      OutlinedTextFieldDefaults.Container(
        enabled = enabled,
        isError = false,
        interactionSource = interactionSource,
        colors =
          TMOInputFieldDefaults.textFieldColors(
            isEmpty = isEmpty,
            isError = isError,
          ),
      )
    }
  }
}
