/*
 * State reducer that turns the shimmer flag off and leaves the rest of the state untouched.
 */
package com.valsaro.feature.commerce.ui.imei

object MakeAndModelResetApiError : Function1<IMEIValidationState, IMEIValidationState> {
    override operator fun invoke(
        state: IMEIValidationState
    ): IMEIValidationState = state.copy(isShimmer = false)
}
