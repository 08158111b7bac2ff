/*
 * Puts the state into loading for a product-details request; the copy keeps every other field
 * unchanged.
 */
package com.valsaro.feature.commerce.ui.imei

/**
 * Sets only isLoading.
 */
internal object ProductDetailsLoading : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState) = state.copy(
        isLoading = true,
    )

}
