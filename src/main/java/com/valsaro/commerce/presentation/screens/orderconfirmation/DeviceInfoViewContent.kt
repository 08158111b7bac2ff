/*
 * Holds a screen state and draws DeviceInfoView with it when invoked inside a composition.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal class DeviceInfoViewContent(
    private val uiState: OrderConfirmationUiState
) {
    @Composable
    operator fun invoke() {
        com.valsaro.commerce.presentation.screens.orderconfirmation.DeviceInfoView(uiState)
    }
}
