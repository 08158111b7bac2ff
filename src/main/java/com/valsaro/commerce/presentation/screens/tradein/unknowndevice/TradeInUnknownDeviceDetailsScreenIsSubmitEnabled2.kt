/*
 * Decides from the state given at construction whether the trade-in form may be submitted: make,
 * the model pair's first element, memory, color and carrier must each be non-null and non-blank.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

internal class TradeInUnknownDeviceDetailsScreenIsSubmitEnabled2(
    private val uiState: TradeInDeviceUiState
) : () -> Boolean {

    // Submitting needs every device detail to be chosen.
    override fun invoke(): Boolean =
        !uiState.selectedMake.isNullOrBlank() &&
            !uiState.selectedModel?.first.isNullOrBlank() &&
            !uiState.selectedMemory.isNullOrBlank() &&
            !uiState.selectedColor.isNullOrBlank() &&
            !uiState.selectedCarrier.isNullOrBlank()
}
