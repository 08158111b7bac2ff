package com.valsaro.feature.commerce.ui.imei

/**
 * A network error hides the progress bar and changes nothing else.
 */
internal object ProductDetailsResetNetworkError : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(it: IMEIValidationState) = it.copy(
        isLoading = false,
    )

}
