/*
 * Immutable state for a text input: its current value, an error flag and an optional error
 * message.
 */
package com.valsaro.debug.presentation.screens.landing

data class TextFieldState(
    val value: String = "",
    val error: Boolean = false,
    val errorText: String? = null
) {
    fun withValue(newValue: String) = copy(value = newValue)
}
