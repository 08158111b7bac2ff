/*
 * Turns a three-string modal impression callback into a CartEvent.OnAnalyticEventModalImpression,
 * passing label, eventAction and modelName in that order and adding "Active Cart" as the fourth
 * value.
 */
package com.valsaro.commerce.presentation.components

import com.valsaro.commerce.presentation.screens.cart.CartEvent

private class CartPurchaseSummaryViewModalImpressionLambda(
    private val onEvent: (CartEvent) -> Unit
) : (String, String, String) -> Unit {

    override fun invoke(
        label: String,
        eventAction: String,
        modelName: String
    ) {
        onEvent(CartEvent.OnAnalyticEventModalImpression(
            label,
            eventAction,
            modelName,
            "Active Cart"
        ))
    }
}
