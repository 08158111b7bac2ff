/*
 * Holds a composable lambda that draws the trade-in device screen from the default IMEI state,
 * with every callback a no-op and no support action.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal val `imeiScreenLambda`: @Composable () -> Unit =
    {
      AddTradeInDeviceScreen(
        uiState = AddUnknownDeviceImeiUiState(),
        onImeiChange = {},
        onImeiDone = {},
        onEligibilityCheckRequested = {},
        onBackPress = {},
        onExpandableExpressionClicked = {},
        onRetryOnError = {},
        onSupportClicked = null,
        onEligibleButtonClicked = {},
        onNotSureClicked = {},
      )
    }
