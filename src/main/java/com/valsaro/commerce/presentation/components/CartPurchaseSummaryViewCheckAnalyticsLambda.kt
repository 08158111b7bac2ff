package com.valsaro.commerce.presentation.components

/**
 * Shared stateless singleton for the three-string callback type.
 */
private object CartPurchaseSummaryViewCheckAnalyticsLambda : (String, String, String) -> Unit {

    // Analytics callback that deliberately does nothing.
    override fun invoke(
        eventAction: String,
        label: String,
        modelName: String
    ) {
    }

}
