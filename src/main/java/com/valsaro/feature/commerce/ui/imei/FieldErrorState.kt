/*
 * Closed set of field states; Invalid carries a nullable Int error.
 */
package com.valsaro.feature.commerce.ui.imei

sealed class FieldErrorState {
    class Valid : FieldErrorState()
    data class Invalid(val error: Int?) : FieldErrorState()
}
