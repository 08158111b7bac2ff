/*
 * Reducer for a result that matches none of the handled cases; it only clears isLoading.
 */
package com.valsaro.feature.commerce.ui.imei

internal object MakeAndModelResetOther : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = false,
    )

}
