/*
 * Reducer that only resets isLoading to false; data fields from earlier updates are kept.
 */
package com.valsaro.feature.commerce.ui.imei

internal object ProductDetailsResetOther : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = false,
    )

}
