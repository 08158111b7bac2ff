package com.valsaro.feature.commerce.ui.imei

internal class IMEIValidationViewModelOnEvent9(
    private val event: IMEIValidationEvent,
) : Function1<IMEIValidationState, IMEIValidationState> {
    /**
     * Throws ClassCastException unless the event is DeviceModelSelected.
     */
    override fun invoke(it: IMEIValidationState): IMEIValidationState {
        return it.copy(selectedModel = (event as IMEIValidationEvent.DeviceModelSelected).model)
    }
}
