/*
 * Singleton three-string tracking callback that ignores all arguments and does nothing.
 */
package com.valsaro.commerce.presentation.screens.cart

internal data object CartItemsViewTrackEvent1 : (String, String, String) -> Unit {
    override fun invoke(eventAction: String, label: String, modelName: String) {
        // Default tracker, does nothing
    }
}
