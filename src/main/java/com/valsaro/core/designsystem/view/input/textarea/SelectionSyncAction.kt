package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Copies the given value into the state when its selection or composition differ. */
internal class SelectionSyncAction(
  private val textFieldValue: TextFieldValue,
  private val textFieldValueState: MutableState<TextFieldValue>,
) : Function0<Unit> {
  override fun invoke() {
    // Only selection and composition are compared. A difference in text alone leaves the state
    // unchanged.
    if (textFieldValue.selection != textFieldValueState.value.selection ||
      textFieldValue.composition != textFieldValueState.value.composition
    ) {
      textFieldValueState.value = textFieldValue
    }
  }
}
