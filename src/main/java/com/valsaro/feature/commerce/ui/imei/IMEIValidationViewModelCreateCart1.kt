/*
 * State reducer that sets isLoading to true and leaves every other field unchanged.
 */
package com.valsaro.feature.commerce.ui.imei

object IMEIValidationViewModelCreateCart1 : Function1<IMEIValidationState, IMEIValidationState> {
    override operator fun invoke(state: IMEIValidationState): IMEIValidationState = state.copy(isLoading = true)
}
