/*
 * Wraps the four promotion analytics values into a LogEventPromotion event and passes it to the
 * event callback. It keeps no state and keeps the arguments in the order they arrive.
 */
package com.valsaro.commerce.presentation.screens.plp

private class LogPromotionEventAction(
    private val onEvent: (ProductListEvent) -> Unit
) {
    operator fun invoke(
        eventAction: String,
        label: String,
        modalName: String,
        isInteraction: Boolean
    ) {
        onEvent(
            ProductListEvent.LogEventPromotion(
                eventAction,
                label,
                modalName,
                isInteraction
            )
        )
    }
}
