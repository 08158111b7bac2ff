/*
 * Builds a TextFieldValue change handler that applies a maxLength limit. Within the limit it
 * always stores the new value in textFieldValueState, which keeps cursor and selection moves. It
 * calls onChange only when the text differs from lastTextValue. Over the limit, both states stay
 * untouched.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("MagicNumber")
private fun TWTextFieldValueChange(
    maxLength: Int,
    onChange: (TextFieldValue) -> Unit,
    textFieldValueState: MutableState<TextFieldValue>,
    lastTextValue: MutableState<String>
) = { newTextFieldValueState: TextFieldValue ->
    val text = newTextFieldValueState.annotatedString
    when (maxLength) {
        -1 -> {
            textFieldValueState.value = newTextFieldValueState
            // The comparison must run before lastTextValue is overwritten. For example, moving the
            // cursor inside "abc" updates the state but does not call onChange.
            val textChanged = lastTextValue.value != text.text
            lastTextValue.value = text.text
            if (textChanged) {
                onChange(newTextFieldValueState)
            }
        }
        else -> if (newTextFieldValueState.annotatedString.text.length <= maxLength) {
            textFieldValueState.value = newTextFieldValueState
            val textChanged = lastTextValue.value != text.text
            lastTextValue.value = text.text
            if (textChanged) {
                onChange(newTextFieldValueState)
            }
        }
    }
}
