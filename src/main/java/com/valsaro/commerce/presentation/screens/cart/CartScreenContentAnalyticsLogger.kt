/*
 * Ignores every call; it has the same three-string shape as the modal analytics callback, but its
 * parameters run action, label, model.
 */
package com.valsaro.commerce.presentation.screens.cart

internal object CartScreenContentAnalyticsLogger :
    (String, String, String) -> Unit {
    override operator fun invoke(
        eventAction: String,
        label: String,
        modelName: String
    ) {
        // Default callback: intentionally does nothing.
    }
}
