/*
 * Maps a color dropdown pick, by index, to a ColorSelected event sent through the given callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

class ColorSelectedHandler(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        // Nothing is sent when the color list is null, and the label value is not used.
        uiState.listOfColor?.get(index)?.let { color ->
            updateDropdownEvent(DropdownEvent.ColorSelected(color))
        }
    }
}
