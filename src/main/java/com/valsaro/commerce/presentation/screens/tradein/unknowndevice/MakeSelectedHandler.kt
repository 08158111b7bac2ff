/*
 * Maps a make dropdown pick, by index, to a MakeSelected event built from the brand list.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

class MakeSelectedHandler(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        // Nothing is sent when the brand list is null, and the label value is not used.
        uiState.listOfBrand?.get(index)?.let { brand ->
            updateDropdownEvent(DropdownEvent.MakeSelected(brand))
        }
    }
}
