/*
 * Packs the unknown-device details screen into a callable composable object. It stores the six
 * arguments and, on each invoke, passes them unchanged and in the same order to
 * TradeInUnknownDeviceDetailsScreen.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.Composable

internal class TradeInUnknownDeviceDetailsScreenLambda5(
    private val onSwitchToImeiClick: () -> Unit,
    private val onContinueClick: () -> Unit,
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit,
    private val viewModel: AddUnknownDeviceDetailsViewModel,
    private val optionalErrorBanner: (@Composable () -> Unit)?
) {

    // Restarts the screen with the same arguments on recomposition.
    @Composable
    operator fun invoke() {
        TradeInUnknownDeviceDetailsScreen(onSwitchToImeiClick, onContinueClick, uiState, updateDropdownEvent, viewModel, optionalErrorBanner)
    }
}
