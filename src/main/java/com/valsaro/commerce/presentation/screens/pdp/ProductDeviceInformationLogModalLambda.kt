/*
 * Wraps four positional arguments in a modal logging event and sends it through the event
 * callback, so callers that expect a plain function type can log modal interactions.
 */
package com.valsaro.commerce.presentation.screens.pdp

class ProductDeviceInformationLogModalLambda(
    private val onEvent: (ProductDetailEvent) -> Unit
) : (String, String, String, Boolean) -> Unit {

    /**
     * Callers pass the arguments by position: action, label, modal name, then the interaction
     * flag.
     */
    override fun invoke(eventAction: String, label: String, modalName: String, isInteraction: Boolean) {
        onEvent(
            ProductDetailEvent.LogModalEvent(
                eventAction = eventAction,
                label = label,
                modalName = modalName,
                isInteraction = isInteraction
            )
        )
    }
}
