/*
 * Singleton with the same three-string signature; every call returns without side effects.
 */
package com.valsaro.commerce.presentation.screens.cart

internal data object CartItemsViewTrackEvent2 : (String, String, String) -> Unit {
    override fun invoke(eventAction: String, label: String, modelName: String) {
        // Default tracker, does nothing
    }
}
