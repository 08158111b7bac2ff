/*
 * Turns a three-string analytics callback into one modal-interaction cart event and hands it to
 * onEvent.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class CartScreenAnalyticModalLambda(
    private val onEvent: (CartEvent) -> Unit,
) : (String, String, String) -> Unit {
    /**
     * Callers must pass label first, then action, then model name; values go into the event in
     * that same order.
     */
    override fun invoke(label: String, eventAction: String, modelName: String) {
        onEvent(
            CartEvent.OnAnalyticEventModalInteraction(
                label,
                eventAction,
                modelName
            )
        )
    }
}
