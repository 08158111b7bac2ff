package com.valsaro.commerce.presentation.screens.orderconfirmation

/**
 * PopUpInteraction callback that dispatches the pop-up interaction event
 */
internal class PopUpInteractionAction(
    private val onEvent: (OrderConfirmationEvent) -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(eventAction: String, label: String, modelName: String) {
        // Dispatch the interaction event
        onEvent(
            OrderConfirmationEvent.OnOrderConfirmationPopUpInteraction(
                label,
                eventAction,
                modelName
            )
        )
    }
}
