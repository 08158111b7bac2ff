/*
 * Reducer for the network-error branch: it turns isLoading off and leaves every other field as it
 * was.
 */
package com.valsaro.feature.commerce.ui.imei

internal object MakeAndModelResetNetworkError : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = false,
    )

}
