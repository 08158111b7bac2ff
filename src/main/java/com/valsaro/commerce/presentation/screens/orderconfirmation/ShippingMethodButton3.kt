/*
 * Stores a header string, an OrderConfirmationUiState and two more strings, then forwards them
 * unchanged, in order, to ShippingMethodButton when invoked during composition.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable

internal class ShippingMethodButton3(
    private val header: String,
    private val state: OrderConfirmationUiState,
    private val estimatedShipDateLabel: String,
    private val estimatedShipFromToDate: String,
) {
    @Composable
    public operator fun invoke() {
        ShippingMethodButton(header, state, estimatedShipDateLabel, estimatedShipFromToDate)
    }
}
