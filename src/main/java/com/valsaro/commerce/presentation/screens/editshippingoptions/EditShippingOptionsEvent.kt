/*
 * Screen events: an analytics modal impression with four nullable fields, or a request to get cart
 * items.
 */
package com.valsaro.commerce.presentation.screens.editshippingoptions

sealed class EditShippingOptionsEvent {
    data class OnAnalyticEventModalImpression(
        val label: String?,
        val eventAction: String?,
        val modalName: String?,
        val screenName: String?
    ) : EditShippingOptionsEvent()

    /**
     * As a plain class, two instances are never equal to each other.
     */
    class GetCartItems : EditShippingOptionsEvent()
}
