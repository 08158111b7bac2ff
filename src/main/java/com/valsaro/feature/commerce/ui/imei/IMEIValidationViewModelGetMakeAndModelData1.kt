/*
 * State reducer that turns the shimmer flag on and leaves all other state fields unchanged.
 */
package com.valsaro.feature.commerce.ui.imei

object IMEIValidationViewModelGetMakeAndModelData1 : Function1<IMEIValidationState, IMEIValidationState> {
    override operator fun invoke(
        state: IMEIValidationState
    ): IMEIValidationState = state.copy(isShimmer = true)
}
