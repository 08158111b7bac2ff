/*
 * Keeps the view model and an event callback and, when invoked during composition, passes both
 * unchanged to ShowFindMyDeviceBottomSheet.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable

internal class ShowFindMyDeviceBottomSheet5(
    private val viewModel: OrderConfirmationViewModel,
    private val onEvent: (OrderConfirmationEvent) -> Unit,
) {
    @Composable
    public operator fun invoke() {
        ShowFindMyDeviceBottomSheet(viewModel, onEvent)
    }
}
