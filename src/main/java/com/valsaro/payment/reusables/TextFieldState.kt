/*
 * Mutable state for one text input: its text, a dirty flag, a validator mapping text and mode to a
 * nullable string, and message fields.
 */
package com.valsaro.payment.reusables

import androidx.annotation.Keep

@Keep
data class TextFieldState(
    var text: String = "",
    var isDirty: Boolean = false,
    var validator: (txt: String, mode: String) -> String?,
    var errorMsg: String? = null,
    var onErrorFocusRequest: Boolean = false,
    var helpText: String? = null,
)
