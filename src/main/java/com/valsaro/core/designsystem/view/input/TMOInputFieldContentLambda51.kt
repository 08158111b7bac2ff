/*
 * Adapts a TextFieldValue callback to a plain String callback and keeps the full value in shared
 * state.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class TMOInputFieldContentLambda51(
  private val onValueChange: (String) -> Unit,
  private val textFieldValueState: MutableState<TextFieldValue>,
  private val lastTextValue: MutableState<String>,
) : Lambda<Unit>(1), Function1<TextFieldValue, Unit> {
  /**
   * Every new value is stored, cursor moves included. The callback fires only when the text
   * changes: after "ab", moving the cursor calls nothing, while typing to "abc" calls
   * onValueChange("abc").
   */
  override fun invoke(newTextFieldValueState: TextFieldValue) {
    textFieldValueState.value = newTextFieldValueState
    val stringChangedSinceLastInvocation = lastTextValue.value != newTextFieldValueState.annotatedString.text
    // The last text is updated before the callback runs, so a callback that triggers another
    // invocation compares against the new text.
    lastTextValue.value = newTextFieldValueState.annotatedString.text
    if (stringChangedSinceLastInvocation) {
      onValueChange(newTextFieldValueState.annotatedString.text)
    }
  }
}
