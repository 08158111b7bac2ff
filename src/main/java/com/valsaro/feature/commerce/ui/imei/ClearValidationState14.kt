/*
 * Reducer copying the validation state with isLoading false; every other field is kept.
 */
package com.valsaro.feature.commerce.ui.imei

internal object ClearValidationState14 : (IMEIValidationState) -> IMEIValidationState {
    override fun invoke(current: IMEIValidationState): IMEIValidationState {
        return current.copy(
            isLoading = false,
        )
    }
}
