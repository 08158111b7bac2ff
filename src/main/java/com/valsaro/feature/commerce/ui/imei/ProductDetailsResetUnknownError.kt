/*
 * Copies the state with isLoading false and leaves every other field untouched.
 */
package com.valsaro.feature.commerce.ui.imei

internal object ProductDetailsResetUnknownError : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = false,
    )

}
