/*
 * Holds one cart line as serializable data: its offering, quantity, action, price summary and
 * relationships.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * When decoding, only itemType may be absent, and it then becomes null.
 */
@Serializable
data class CartItem(
    val id: String,
    val action: String,
    val quantity: Long,
    val itemType: String? = null,
    val productOffering: ProductOffering,
    val cartItemRelationships: List<CartItemRelationship>,
    val priceSummary: ProductOfferingPriceSummary,
    val modifiable: Boolean
)
