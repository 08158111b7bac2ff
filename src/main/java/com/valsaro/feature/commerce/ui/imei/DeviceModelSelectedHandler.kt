/*
 * Turns a dropdown pick into a DeviceModelSelected event by looking the index up in the state's
 * model list.
 */
package com.valsaro.feature.commerce.ui.imei

class DeviceModelSelectedHandler(
    private val uiState: IMEIValidationState,
    private val onEvent: (IMEIValidationEvent) -> Unit
) : (Int, String) -> Unit {

    override fun invoke(index: Int, label: String) {
        // The label argument is unused; if the model list or its entry is null, no event is sent.
        uiState.deviceModelList?.get(index)?.let { model ->
            onEvent(IMEIValidationEvent.DeviceModelSelected(model))
        }
    }
}
