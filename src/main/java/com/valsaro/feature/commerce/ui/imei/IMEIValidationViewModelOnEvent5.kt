/*
 * Copies the state with only the pSIM eligibility dialog flag set to false, as OnEvent4 does.
 */
package com.valsaro.feature.commerce.ui.imei

internal class IMEIValidationViewModelOnEvent5 : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState): IMEIValidationState {
        return state.copy(isPSimEligibleDialog = false)
    }
}
