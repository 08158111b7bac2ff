package com.valsaro.feature.commerce.ui.imei

/**
 * Ends the loading state; all other fields keep their values.
 */
internal object ClearValidationState12 : (IMEIValidationState) -> IMEIValidationState {
    override fun invoke(current: IMEIValidationState): IMEIValidationState {
        // Only isLoading is reset; copy keeps every other field.
        return current.copy(
            isLoading = false,
        )
    }
}
