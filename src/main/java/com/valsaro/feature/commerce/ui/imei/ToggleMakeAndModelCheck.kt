package com.valsaro.feature.commerce.ui.imei

/**
 * Pure state reducer. Applying it twice restores the original selection.
 */
internal object ToggleMakeAndModelCheck : (IMEIValidationState) -> IMEIValidationState {
    override fun invoke(it: IMEIValidationState): IMEIValidationState =
        it.copy(makeAndModelCheckSelected = !it.makeAndModelCheckSelected)
}
