/*
 * Builds the unknown-device details screen from the route's callbacks and view model, wrapping the
 * continue click and dropdown events in objects that call back into the view model.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class TradeInUnknownDeviceDetailsRouteContentLambda(
    val onSwitchToImeiClick: () -> Unit,
    val viewModel: AddUnknownDeviceDetailsViewModel,
    val onContinueClick: () -> Unit,
    val uiState: State<TradeInDeviceUiState>,
) {

    /**
     * uiState.value is read inside this composable, so a new state recomposes the screen; content
     * may be null and is handed on as given.
     */
    @Composable
    operator fun invoke(content: (@Composable () -> Unit)?) = TradeInUnknownDeviceDetailsScreen(
        onSwitchToImeiClick,
        TradeInUnknownDeviceDetailsRouteContinueLambda(viewModel, onContinueClick),
        uiState.value,
        TradeInUnknownDeviceDetailsRouteDropdownLambda(viewModel),
        viewModel,
        content
    )
}
