/*
 * Serializable cart price record: category, price type and charge type strings, a CartUpPrice and
 * a CartPriceAlteration list.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CartUpfrontPrice(
    val category: String,
    val priceType: String,
    val chargeType: String,
    val price: CartUpPrice,
    val priceAlterations: List<CartPriceAlteration>
)
