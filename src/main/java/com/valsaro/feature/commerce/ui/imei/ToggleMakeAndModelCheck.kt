/*
 * Reducer returning a state copy with the make-and-model check flag flipped, all else unchanged.
 */
package com.valsaro.feature.commerce.ui.imei

internal object ToggleMakeAndModelCheck : (IMEIValidationState) -> IMEIValidationState {
    override fun invoke(state: IMEIValidationState): IMEIValidationState =
        state.copy(makeAndModelCheckSelected = !state.makeAndModelCheckSelected)
}
