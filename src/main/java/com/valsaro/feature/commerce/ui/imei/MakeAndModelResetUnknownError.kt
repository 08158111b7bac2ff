/*
 * Reducer for an unknown-error result; it sets isLoading to false and changes nothing else.
 */
package com.valsaro.feature.commerce.ui.imei

internal object MakeAndModelResetUnknownError : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = false,
    )

}
