/*
 * Boolean-taking callback for the ship-to-me toggle; it first reports the same delivery-method
 * interaction as EditShippingMethodLambda, then forwards the selection.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class ShipToMeToggleLambda(private val onEvent: (CartEvent) -> Unit):(Boolean) -> Unit {
    override fun invoke(shipToMeSelected: Boolean){
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                label = "Delivery Method",
                eventAction = "Delivery Method For The Purchase",
                screenName = "Active Cart"
            )
        )
        // The received value is passed through unchanged, so both true and false become an
        // OnShipToMeSelected event.
        onEvent(CartEvent.OnShipToMeSelected(shipToMeSelected))
    }
}
