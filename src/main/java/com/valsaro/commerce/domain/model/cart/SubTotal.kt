/*
 * Groups a cart subtotal's price parts into one serializable value.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every one must be supplied; only promotions cannot be null.
 */
@Serializable
data class SubTotal(
    val catalogPrice: CatalogPrice?,
    val charges: Charges?,
    val credits: Credits?,
    val deposit: Deposit?,
    val priceSummary: PriceSummary?,
    val promotions: List<Promotion>
)
