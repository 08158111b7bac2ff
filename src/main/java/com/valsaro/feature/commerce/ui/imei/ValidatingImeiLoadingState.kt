package com.valsaro.feature.commerce.ui.imei

/**
 * Puts the state into loading while the IMEI is validated.
 */
internal object ValidatingImeiLoadingState : (IMEIValidationState) -> IMEIValidationState {
    override fun invoke(current: IMEIValidationState): IMEIValidationState {
        // Only isLoading changes; copy keeps every other field.
        return current.copy(
            isLoading = true,
        )
    }
}
