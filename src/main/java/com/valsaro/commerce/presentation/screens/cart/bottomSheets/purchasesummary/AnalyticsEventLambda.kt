/*
 * Wraps an analytics callback as a function object that passes event action, label and model name
 * on unchanged and in the same order.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

internal class AnalyticsEventLambda(
    private val onAnalytics: (String, String, String) -> Unit,
) : (String, String, String) -> Unit {

    override fun invoke(
        eventAction: String,
        label: String,
        modelName: String,
    ) {
        onAnalytics(
            eventAction, label, modelName,
        )
    }
}
