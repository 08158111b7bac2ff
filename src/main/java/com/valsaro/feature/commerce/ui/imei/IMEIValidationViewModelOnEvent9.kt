package com.valsaro.feature.commerce.ui.imei

internal class IMEIValidationViewModelOnEvent9(
    private val event: IMEIValidationEvent,
) : Function1<IMEIValidationState, IMEIValidationState> {
    /**
     * Throws ClassCastException unless the event is DeviceModelSelected. A chosen model lets the
     * check run on the make and model, as a full IMEI lets it run on the IMEI.
     */
    override fun invoke(state: IMEIValidationState): IMEIValidationState {
        return state.copy(selectedModel = (event as IMEIValidationEvent.DeviceModelSelected).model, checkCompatibilityEnable = true)
    }
}
