/*
 * Maps a model dropdown pick, by index, to a ModelSelected event sent through the given callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

class ModelSelectedHandler(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        // Nothing is sent when the model list is null, and the label value is not used.
        uiState.listOfModel?.get(index)?.let { model ->
            updateDropdownEvent(DropdownEvent.ModelSelected(model))
        }
    }
}
