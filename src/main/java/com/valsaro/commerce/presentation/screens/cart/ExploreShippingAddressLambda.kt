/*
 * Adapts an event callback into a no-argument click handler that sends two CartEvents in order: an
 * analytics interaction for the shipping address, then OnUpdateShippingAddress.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class ExploreShippingAddressLambda(
    private val onEvent: (CartEvent) -> Unit
): () -> Unit {
    override operator fun invoke(){
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                label = "Shipping Address",
                eventAction = "Explore Shipping Address",
                screenName = "Active Cart"
            )
        )
        onEvent(CartEvent.OnUpdateShippingAddress)
    }
}
