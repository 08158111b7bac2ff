/*
 * Reducer returning a copy of the given IMEI validation state with only isLoading set to false.
 */
package com.valsaro.feature.commerce.ui.imei

/**
 * Ends the loading state.
 */
internal object ClearValidationState10 : (IMEIValidationState) -> IMEIValidationState {
    override fun invoke(current: IMEIValidationState): IMEIValidationState {
        return current.copy(
            isLoading = false,
        )
    }
}
