/*
 * Keeps the full TextFieldValue in state on every edit but calls onValueChange only when the text
 * itself changes.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Stores every new field value but reports only changes of the text. */
internal class ValueChangeHandler(
  private val onValueChange: (String) -> Unit,
  private val textFieldValueState: MutableState<TextFieldValue>,
  private val lastTextValue: MutableState<String>,
) : Function1<TextFieldValue, Unit> {
  override fun invoke(newTextFieldValueState: TextFieldValue) {
    textFieldValueState.value = newTextFieldValueState
    val text = newTextFieldValueState.annotatedString
    val previousText = lastTextValue.value
    lastTextValue.value = text.text
    // A cursor move leaves the text equal to lastTextValue, so nothing is reported; typing "c"
    // after "ab" reports "abc".
    if (previousText != text.text) {
      onValueChange(text.text)
    }
  }
}
