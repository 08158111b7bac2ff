/*
 * Forwards the ship-to-me toggle to onEvent as OnShipToMeSelected, passing the selected flag
 * through unchanged.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class CartScreenShipToMeLambda(
    private val onEvent: (CartEvent) -> Unit,
) : (Boolean) -> Unit {
    override operator fun invoke(selected: Boolean) {
        onEvent(
            CartEvent.OnShipToMeSelected(selected)
        )
    }
}
