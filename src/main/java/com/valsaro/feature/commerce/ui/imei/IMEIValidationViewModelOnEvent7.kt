/*
 * Stores the chosen make and clears the model and its flag, so a model from the previous make
 * cannot carry over. The cast throws unless the event is DeviceMakeSelected.
 */
package com.valsaro.feature.commerce.ui.imei

internal class IMEIValidationViewModelOnEvent7(
    private val event: IMEIValidationEvent,
) : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState): IMEIValidationState {
        return state.copy(
            selectedMake = (event as IMEIValidationEvent.DeviceMakeSelected).make,
            selectedModel = null,
            isModelSelected = false
        )
    }
}
