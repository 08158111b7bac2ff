/*
 * Routes each event it receives unchanged and straight to the captured view model's onEvent.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

internal class ShowFindMyDeviceBottomSheetRef4(
    private val viewModel: OrderConfirmationViewModel,
) {
    public operator fun invoke(event: OrderConfirmationEvent) {
        viewModel.onEvent(event)
    }
}
