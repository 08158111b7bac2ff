/*
 * Copies a stored TextFieldValue into shared state, but only when its selection or composition
 * range differs from what the state holds.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class TMOInputFieldContentLambda41(
  private val textFieldValue: TextFieldValue,
  private val textFieldValueState: MutableState<TextFieldValue>,
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    // A difference in text alone does not trigger the write. Only the selection or composition
    // ranges are compared.
    if (textFieldValue.selection != textFieldValueState.value.selection || textFieldValue.composition != textFieldValueState.value.composition) {
      textFieldValueState.value = textFieldValue
    }
  }
}
