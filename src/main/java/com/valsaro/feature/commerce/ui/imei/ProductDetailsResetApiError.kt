/*
 * Returns a copy of the state with isLoading false; no error text or other field is stored.
 */
package com.valsaro.feature.commerce.ui.imei

internal object ProductDetailsResetApiError : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = false,
    )

}
