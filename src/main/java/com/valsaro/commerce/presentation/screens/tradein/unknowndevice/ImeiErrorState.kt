/*
 * Marks an IMEI entry valid or invalid, with the message to show; Valid's message is empty.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

sealed class ImeiErrorState(val message: String) {
    object Valid : ImeiErrorState("")
    data class Invalid(val error: String) : ImeiErrorState(error)
}
