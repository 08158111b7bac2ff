/*
 * Maps a carrier dropdown pick, by index, to a CarrierSelected event sent through the given
 * callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

class CarrierSelectedHandler(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        // Nothing is sent when the carrier list is null, and the label value is not used.
        uiState.listOfCarrier?.get(index)?.let { carrier ->
            updateDropdownEvent(DropdownEvent.CarrierSelected(carrier))
        }
    }
}
