/*
 * Holds one text field's mutable input text, dirty flag, validator, error message and help text
 * for form handling.
 */
package com.valsaro.feature.commerce.reusables

import androidx.annotation.Keep

@Keep
data class TextFieldState(
    var text: String = "",
    var isDirty: Boolean = false,
    var validator: (value: String, subText: String) -> String,
    var errorMsg: String? = null,
    var onErrorFocusRequest: Boolean = false, // focusrequestor for textfield with error's
    var helpText: String? = null
)
