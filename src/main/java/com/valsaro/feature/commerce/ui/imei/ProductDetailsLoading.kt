package com.valsaro.feature.commerce.ui.imei

/**
 * Sets only showProgressBar. isLoading is not touched by product detail updates.
 */
internal object ProductDetailsLoading : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(it: IMEIValidationState) = it.copy(
        showProgressBar = true,
    )

}
