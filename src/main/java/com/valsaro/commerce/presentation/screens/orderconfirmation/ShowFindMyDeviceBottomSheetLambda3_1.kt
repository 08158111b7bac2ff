/*
 * Wraps three strings in OnOrderConfirmationPopUpInteraction for onEvent; the first two swap
 * places, so label leads and eventAction comes second.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

internal class ShowFindMyDeviceBottomSheetLambda3_1(
    private val onEvent: (OrderConfirmationEvent) -> Unit,
) {
    public operator fun invoke(
        eventAction: String,
        label: String,
        modelName: String,
    ) {
        onEvent(OrderConfirmationEvent.OnOrderConfirmationPopUpInteraction(label, eventAction, modelName))
    }
}
