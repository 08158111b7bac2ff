/*
 * Returns the state unchanged except that the eSIM eligibility dialog flag is cleared.
 */
package com.valsaro.feature.commerce.ui.imei

internal class IMEIValidationViewModelOnEvent2 : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState): IMEIValidationState {
        return state.copy(isESimEligibleDialog = false)
    }
}
