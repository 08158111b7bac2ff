/*
 * Turns a dropdown pick into a DeviceMakeSelected event by looking the index up in the state's
 * make list.
 */
package com.valsaro.feature.commerce.ui.imei

class DeviceMakeSelectedHandler(
    private val uiState: IMEIValidationState,
    private val onEvent: (IMEIValidationEvent) -> Unit
) : (Int, String) -> Unit {

    override fun invoke(index: Int, label: String) {
        // The label argument is unused; if the make list or its entry is null, no event is sent.
        uiState.deviceMakeList?.get(index)?.let { make ->
            onEvent(IMEIValidationEvent.DeviceMakeSelected(make))
        }
    }
}
