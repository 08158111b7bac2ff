/*
 * Maps a storage dropdown pick, by index, to a StorageSelected event sent through the given
 * callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

class StorageSelectedHandler(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        // Nothing is sent when the storage list is null, and the label value is not used.
        uiState.listOfStorage?.get(index)?.let { storage ->
            updateDropdownEvent(DropdownEvent.StorageSelected(storage))
        }
    }
}
