package com.valsaro.core.ui.components

/**
 * Passes the value on only if it does not exceed the field's max length, when one is set.
 */
internal class TextFieldValueFilter(
    private val textField: OutlineTextFieldText,
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (textField.maxLength) {
            null -> onValueChange(value)
            else -> {
                // A value longer than maxLength is dropped, not cut down, so the field keeps its
                // previous text.
                if (value.length <= textField.maxLength) {
                    onValueChange(value)
                }
            }
        }
    }
}
