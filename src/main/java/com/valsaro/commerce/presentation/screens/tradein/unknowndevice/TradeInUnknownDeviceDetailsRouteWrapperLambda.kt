/*
 * Defers a call to TradeInUnknownDeviceDetailsRoute with the stored switch-to-IMEI and continue
 * callbacks and view model, so the route can be passed around as a composable that takes no
 * parameters.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.Composable

internal class TradeInUnknownDeviceDetailsRouteWrapperLambda(
    val onSwitchToImeiClick: () -> Unit,
    val onContinueClick: () -> Unit,
    val viewModel: AddUnknownDeviceDetailsViewModel,
) {

    @Composable
    operator fun invoke() = TradeInUnknownDeviceDetailsRoute(
        onSwitchToImeiClick,
        onContinueClick,
        viewModel
    )
}
