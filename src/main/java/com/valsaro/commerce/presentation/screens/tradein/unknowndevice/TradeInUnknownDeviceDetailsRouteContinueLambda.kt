/*
 * Handles the continue button by logging the chosen model and memory, then asking the view model
 * to save and move on.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

internal class TradeInUnknownDeviceDetailsRouteContinueLambda(
    val viewModel: AddUnknownDeviceDetailsViewModel,
    val onContinueClick: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        // A null model logs as an empty string, and memory gets a GB suffix, so 128 logs as 128GB.
        viewModel.logEventForUserClickOnContinueButton(
            viewModel.uiState.value.selectedModel?.second ?: "",
            "${viewModel.uiState.value.selectedMemory}GB"
        )
        viewModel.saveDeviceInfoAndContinue(onContinueClick)
    }
}
