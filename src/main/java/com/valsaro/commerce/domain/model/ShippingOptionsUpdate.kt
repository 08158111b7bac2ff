/*
 * Carries a shipping option change; either id may be null, the flag may not.
 */
package com.valsaro.commerce.domain.model

data class ShippingOptionsUpdate(
    val shipmentDetailsId: String?,
    val optionsId: String?,
    val isBopuisOrder: Boolean
)
