/*
 * Copies a TextFieldValue into shared state only when its selection or composition differs; a
 * text-only change with matching selection and composition is not written.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TWTextFieldValueSync(
    private val textFieldValue: TextFieldValue,
    private val textFieldValueState: MutableState<TextFieldValue>
) {
    operator fun invoke() {
        if (textFieldValue.selection != textFieldValueState.value.selection ||
            textFieldValue.composition != textFieldValueState.value.composition
        ) {
            textFieldValueState.value = textFieldValue
        }
    }
}
