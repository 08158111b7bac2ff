/*
 * Product-details reducer that stops loading and keeps the rest of the state unchanged.
 */
package com.valsaro.feature.commerce.ui.imei

internal object ProductDetailsResetNetworkError : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = false,
    )

}
