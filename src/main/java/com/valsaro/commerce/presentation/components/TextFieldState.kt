/*
 * Mutable holder for a text field's text, dirty flag, two-string validator, error message,
 * focus-request flag and help text.
 */
package com.valsaro.commerce.presentation.components

import androidx.annotation.Keep

@Keep
data class TextFieldState(
    var text: String = "",
    var isDirty: Boolean = false,
    var validator: (String, String) -> String,
    var errorMsg: String? = null,
    var onErrorFocusRequest: Boolean = false,
    var helpText: String? = null
)
